#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR libraries that maven-dependency-plugin copied to
# target/aars (their classes go into target/classes), links the app's and the libraries' resources with
# Debian's aapt into R classes (target/generated-sources/r) and the resource APK that Robolectric loads,
# and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
ex=$t/aar-unpacked
mkdir -p "$ex" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
pkgs=(com.qq.e com.androidx.provider)
for aar in "$t"/aars/*.aar; do
    d=$ex/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
        done
        # refresh-layout-kernel was published against the old support library: map it to androidx.
        case "$d" in */refresh-layout-kernel-*)
            java -cp "$t/build-tools/*" "$base/scripts/Jetify.java" "$t/classes/com/scwang" ;;
        esac
        # Debian's aapt (v1) rejects <id name="x"/> in values files.
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -J "$t/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    "${res[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.xd.clear.zerodust
PROPS
