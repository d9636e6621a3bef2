/*
 * Model shared by both wardrobe lists and WardrobeStore. An entry is a category-list row, a stored
 * category holding clothes in wardrobes, or a single clothes item that points back with
 * grandparentId for its group and parentId for its category. It is Parcelable: writeToParcel and
 * the Parcel constructor mirror each other and recurse into wardrobes. WardrobeStore serialises it
 * to JSON with Gson.
 */
package com.lorrovel.xxcsdf.wtetss;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.ArrayList;

/**
 * List entry that is either a section header or an item; child entries are kept in wardrobes.
 */
public class WardrobeInfo extends JSectionEntity implements Parcelable {
    /**
     * id is unique only within its category or group. The fragment pairs it with parentId, and
     * with grandparentId for items, when matching.
     */
    private int id;
    private String name, icon;

    /**
     * grandparentId is set only by the five-argument constructor or its setter; the other
     * constructors leave it 0.
     */
    private int grandparentId, parentId;
    /**
     * Null unless passed in or set. The fragment calls removeAt and addAll on it, so entries used
     * as stored categories need a list here.
     */
    private ArrayList<WardrobeInfo> wardrobes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getGrandparentId() {
        return grandparentId;
    }

    public void setGrandparentId(int grandparentId) {
        this.grandparentId = grandparentId;
    }

    public ArrayList<WardrobeInfo> getWardrobes() {
        return wardrobes;
    }

    public void setWardrobes(ArrayList<WardrobeInfo> wardrobes) {
        this.wardrobes = wardrobes;
    }

    public WardrobeInfo(int id, String name, String icon, int grandparentId, int parentId) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.grandparentId = grandparentId;
        this.parentId = parentId;
    }

    /**
     * grandparentId stays 0 and wardrobes stays null.
     */
    public WardrobeInfo(int id, String name, String icon, int parentId) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.parentId = parentId;
    }

    /**
     * Builds a stored category entry: parentId is the group and wardrobes holds its clothes, while
     * grandparentId stays 0.
     */
    public WardrobeInfo(int id, String name, String icon, int parentId, ArrayList<WardrobeInfo> wardrobes) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.parentId = parentId;
        this.wardrobes = wardrobes;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; changing the order in only
     * one place misreads every field.
     */
    protected WardrobeInfo(Parcel in) {
        grandparentId = in.readInt();
        parentId = in.readInt();
        id = in.readInt();
        icon = in.readString();
        name = in.readString();
        // Child entries are rebuilt recursively through CREATOR; a null list comes back null.
        wardrobes = in.createTypedArrayList(WardrobeInfo.CREATOR);
    }

    /**
     * createTypedArrayList also uses this CREATOR to rebuild each child in wardrobes.
     */
    public static final Creator<WardrobeInfo> CREATOR = new Creator<WardrobeInfo>() {
        @Override
        public WardrobeInfo createFromParcel(Parcel in) {
            return new WardrobeInfo(in);
        }

        @Override
        public WardrobeInfo[] newArray(int size) {
            return new WardrobeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(grandparentId);
        dest.writeInt(parentId);
        dest.writeInt(id);
        dest.writeString(icon);
        dest.writeString(name);
        // Writes -1 for a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(wardrobes);
    }

    /**
     * A parentId of -1 marks a header; any other value is an item.
     */
    @Override
    public boolean isHeader() {
        return parentId == -1;
    }
}
