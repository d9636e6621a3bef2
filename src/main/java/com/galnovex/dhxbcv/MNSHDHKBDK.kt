package com.galnovex.dhxbcv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 进度条：底色上按 current / max 画出已用部分。
 */
class MNSHDHKBDK @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var max = 100
    private var current = 0

    fun SetMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun SetCurrent(current: Int) {
        this.current = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        if (max > 0) {
            paint.color = Color.WHITE
            canvas.drawRect(0f, 0f, width * current.coerceIn(0, max) / max.toFloat(), height.toFloat(), paint)
        }
    }
}
