package com.galnovex.dhxbcv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字滚动的 TextView：在 setDuration 的时间内从起始数数到结束数，数后接 setPostfixString 的后缀。
 * The text keeps as many decimals as the more precise of the two numbers.
 */
class MNSHDHKBDJ @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnEndLisenter {
        fun onEndListener()
    }

    private var duration = 1000L
    private var postfix = ""
    private var endListener: OnEndLisenter? = null
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setPostfixString(postfix: String) {
        this.postfix = postfix
    }

    fun setOnEndLisenter(listener: OnEndLisenter?) {
        endListener = listener
    }

    /** Counts from 0 to end. */
    fun setNumberString(end: String) = setNumberString("0", end)

    /** Counts from start to end; a count still running is dropped without its end call. */
    fun setNumberString(start: String, end: String) {
        val from = BigDecimal(start)
        val to = BigDecimal(end)
        val scale = maxOf(from.scale(), to.scale(), 0)
        animator?.removeAllListeners()
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = duration
        anim.addUpdateListener {
            val value = from + (to - from) * BigDecimal(it.animatedFraction.toString())
            text = value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                text = to.setScale(scale, RoundingMode.HALF_UP).toPlainString() + postfix
                endListener?.onEndListener()
            }
        })
        animator = anim
        anim.start()
    }
}
