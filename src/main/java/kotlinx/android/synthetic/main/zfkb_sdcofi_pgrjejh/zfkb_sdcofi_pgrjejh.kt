// Stands in for the views that the retired kotlin-android-extensions plugin generated for this layout.
package kotlinx.android.synthetic.main.zfkb_sdcofi_pgrjejh

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galnovex.dhxbcv.MNSHDHKBDK
import com.xd.clear.zerodust.R

/**
 * Every property goes through requireView(), which throws IllegalStateException while the fragment
 * has no view, before onCreateView returns or after onDestroyView, so touch these only between
 * those points.
 */
val Fragment.iretbtm_syog_uccc: LinearLayout get() = requireView().findViewById(R.id.iretbtm_syog_uccc)
val Fragment.urphvk_vyoah_snvo: TextView get() = requireView().findViewById(R.id.urphvk_vyoah_snvo)
val Fragment.ipoluy_uvnpc: ProgressBar get() = requireView().findViewById(R.id.ipoluy_uvnpc)
val Fragment.ifbe_kralv_nfzi: TextView get() = requireView().findViewById(R.id.ifbe_kralv_nfzi)
val Fragment.kwrrywv_emdz_jthli: TextView get() = requireView().findViewById(R.id.kwrrywv_emdz_jthli)
/**
 * Typed as MNSHDHKBDK, so the view at this id in the layout has to be of that class.
 */
val Fragment.ngxjlq_kfevxzr_smbb: MNSHDHKBDK get() = requireView().findViewById(R.id.ngxjlq_kfevxzr_smbb)
/**
 * The LinearLayouts from here to wbqe_lvdzs_hqnr are each found by their own id, not by position.
 */
val Fragment.kedm_zisoawe: LinearLayout get() = requireView().findViewById(R.id.kedm_zisoawe)
val Fragment.xtfvdvi_zpkmacz_aourd: LinearLayout get() = requireView().findViewById(R.id.xtfvdvi_zpkmacz_aourd)
val Fragment.kqvjc_ofeqjnf: LinearLayout get() = requireView().findViewById(R.id.kqvjc_ofeqjnf)
val Fragment.frqy_paxutv: LinearLayout get() = requireView().findViewById(R.id.frqy_paxutv)
val Fragment.twbfm_hbuldk: LinearLayout get() = requireView().findViewById(R.id.twbfm_hbuldk)
val Fragment.yqbnul_fveiwj_vrru: LinearLayout get() = requireView().findViewById(R.id.yqbnul_fveiwj_vrru)
val Fragment.uwahbti_zqxp_xcee: LinearLayout get() = requireView().findViewById(R.id.uwahbti_zqxp_xcee)
val Fragment.wbqe_lvdzs_hqnr: LinearLayout get() = requireView().findViewById(R.id.wbqe_lvdzs_hqnr)
/**
 * Each read repeats the search from the fragment's root view, so nothing is cached across calls.
 */
val Fragment.qgywun_acslrt: TextView get() = requireView().findViewById(R.id.qgywun_acslrt)
val Fragment.qztp_hkbqwj: FrameLayout get() = requireView().findViewById(R.id.qztp_hkbqwj)
