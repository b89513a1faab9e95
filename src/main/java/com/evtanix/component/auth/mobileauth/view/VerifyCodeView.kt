/*
 * Generates a random verification code and draws it into a cached bitmap with rotated, randomly
 * coloured characters, noise points and lines, then checks user input against it. Attributes read
 * in the constructor set the code length, letter mix, text size, background and noise counts, and
 * initPaint generates the first code. onMeasure sizes the view to the code's text bounds unless a
 * dimension is exact. onDraw records the current size and builds the bitmap once. refresh, which
 * also runs on every touch down, replaces the code and the bitmap together, so the isEquals checks
 * compare against what is drawn.
 */
package com.evtanix.component.auth.mobileauth.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.evtanix.plat.android.R
import kotlin.math.max

/**
 * 描述：   验证码生成
 */
class VerifyCodeView : View {
    /**
     * 验证码
     */
    var code = ""

    /**
     * 验证码大小
     */
    var textSize = 0
    /**
     * Number of characters generateCode produces. The default is 4.
     */
    var codeLength = 0
    var codeBackgroundColor = 0
    /**
     * When true, each character is a letter or a digit with equal odds; otherwise the code is
     * digits only.
     */
    var containChar = false
    /**
     * Noise points drawn per bitmap. The default is 100.
     */
    var pointNum = 0
    /**
     * Interference lines drawn per bitmap. The default is 3.
     */
    var lineNum = 0

    /**
     * 画笔
     */
    private lateinit var _paint: Paint
    private lateinit var _bound: Rect
    /**
     * Set by onDraw. drawCodeBitmap and the noise helpers size everything from these, so they stay
     * zero until the first draw.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Cached rendering of the current code. It is rebuilt only on the first draw and by refresh.
     */
    private var codeBitmap: Bitmap? = null

    /**
     * Both constructors set up _paint and _bound, and onMeasure and onDraw both read
     * them.
     */
    constructor(context: Context?) : super(context) {
        readAttributes(this.context, null)
        initPaint()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        initPaint()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val styleable = R.styleable.VerifyCode
        val typedArray = context.obtainStyledAttributes(attrs, styleable)
        val count = typedArray.indexCount
        // Only attributes present in XML are visited. Absent ones keep the defaults set here.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 16f,
            resources.displayMetrics
        ).toInt()
        codeBackgroundColor = Color.WHITE
        codeLength = 4
        containChar = false
        pointNum = 100
        lineNum = 3
        // Example: XML that sets only hxui_codeLength=6 keeps the other defaults and yields a
        // six-character code.
        for (i in 0 until count) {
            val index = typedArray.getIndex(i)
            if (index == R.styleable.VerifyCode_hxui_codeTextSize) {
                val desSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 16f,
                    resources.displayMetrics
                ).toInt()
                textSize = typedArray.getDimensionPixelSize(index, desSize)
            } else if (index == R.styleable.VerifyCode_hxui_codeBackground) {
                codeBackgroundColor = typedArray.getColor(index, Color.WHITE)
            } else if (index == R.styleable.VerifyCode_hxui_codeLength) {
                codeLength = typedArray.getInteger(index, 4)
            } else if (index == R.styleable.VerifyCode_hxui_isContainChar) {
                containChar = typedArray.getBoolean(index, false)
            } else if (index == R.styleable.VerifyCode_hxui_pointNum) {
                pointNum = typedArray.getInteger(index, 100)
            } else if (index == R.styleable.VerifyCode_hxui_linNum) {
                lineNum = typedArray.getInteger(index, 3)
            }
        }
        typedArray.recycle()
    }

    fun initPaint() {
        code = generateCode(codeLength, containChar)
        _paint = Paint()
        _paint.isAntiAlias = true
        _bound = Rect()
        // These bounds use the Paint's default text size. onMeasure measures again after applying
        // textSize.
        _paint.getTextBounds(code, 0, code.length, _bound)
    }

    fun isEquals(CodeString: String): Boolean {
        return this.code == CodeString
    }

    fun isEqualsIgnoreCase(code: String?): Boolean {
        // A null argument gives false.
        return this.code.equals(code, ignoreCase = true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        viewWidth = width
        viewHeight = height
        // A later size change keeps the old bitmap until refresh runs.
        if (codeBitmap == null) {
            codeBitmap = drawCodeBitmap()
        }
        canvas.drawBitmap(codeBitmap!!, 0f, 0f, _paint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Example: with 8px of padding on each side and text bounds 60px wide, a width that is not
        // exact becomes 76px.
        if (widthMode != MeasureSpec.EXACTLY) {
            _paint.textSize = textSize.toFloat()
            _paint.getTextBounds(code, 0, code.length, _bound)
            width = (paddingLeft + _bound.width() + paddingRight).toInt()
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            _paint.textSize = textSize.toFloat()
            _paint.getTextBounds(code, 0, code.length, _bound)
            height = (paddingTop + _bound.height() + paddingBottom).toInt()
        }
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch down makes a new code, whether or not the view is clickable.
        if (event.action == MotionEvent.ACTION_DOWN) {
            refresh()
        }
        return super.onTouchEvent(event)
    }

    fun refresh() {
        // The new bitmap is created at viewWidth × viewHeight, so this depends on an earlier
        // onDraw having set them.
        code = generateCode(codeLength, containChar)
        codeBitmap = drawCodeBitmap()
        invalidate()
    }

    /**
     * 画干扰点
     */
    private fun drawNoisePoint(canvas: Canvas, paint: Paint) {
        val fx = PointF(
            ((0 until viewWidth).random() + 10).toFloat(),
            ((0 until viewHeight).random() + 10).toFloat()
        )
        canvas.drawPoint(fx.x, fx.y, paint)
    }

    /**
     * 画验证码
     */
    private fun drawCodeBitmap(): Bitmap {
        //释放之前获取的资源
        if (codeBitmap != null) {
            // The previous bitmap is freed before a replacement is allocated.
            if (!codeBitmap!!.isRecycled) {
                codeBitmap!!.recycle()
                codeBitmap = null
            }
        }
        //重绘
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //设置背景颜色
        canvas.drawColor(codeBackgroundColor)
        //画验证码
        _paint.strokeWidth = 4f
        _paint.textSize = textSize.toFloat()
        val textWidth =
            max(_paint.measureText(code), (viewWidth - paddingStart - paddingEnd).toFloat())
        val charWidth = textWidth / code.length
        for (i in 1..code.length) {
            val randomAngle = (0 until 15).random()
            // The angle is -14..14 degrees about the view centre. save and restore stop each
            // rotation from adding to the next.
            val degree = if ((0 until 2).random() == 1) randomAngle else -randomAngle
            canvas.save()
            canvas.rotate(degree.toFloat(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
            // Each character gets its own opaque colour with channels in 20..219.
            _paint.setARGB(
                255,
                (0 until 200).random() + 20,
                (0 until 200).random() + 20,
                (0 until 200).random() + 20
            )
            canvas.drawText(
                code[i - 1].toString(),
                (i - 1) * charWidth + 5 + paddingStart,
                viewHeight * 4 / 5f,
                _paint
            )
            canvas.restore()
        }

        //画干扰点
        _paint.setARGB(
            255,
            (0 until 200).random() + 20,
            (0 until 200).random() + 20,
            (0 until 200).random() + 20
        )
        //画干扰线
        _paint.strokeWidth = 1f
        for (i in 0 until pointNum) {
            drawNoisePoint(canvas, _paint)
        }
        for (i in 0 until lineNum) {
            drawInterferenceLine(canvas, _paint)
        }
        return bitmap
    }

    /**
     * 生成验证码字符串
     */
    private fun generateCode(length: Int, contains: Boolean): String {
        var result = ""
        for (i in 0 until length) {
            // 生成大小写字母
            if (contains) {
                // 种类：字母或数字
                val type =
                    if ((0 until 2).random() % 2 == 0) "char" else "num"
                if ("char".equals(type, ignoreCase = true)) {
                    // 大写小写
                    val startType =
                        if ((0 until 2).random() % 2 == 0) 'A'.code else 'a'.code
                    result += ((startType + (0 until 26).random()).toChar())
                } else if ("num".equals(type, ignoreCase = true)) {
                    result += ((0 until 10).random()).toString()
                }
            } else {
                result += ((0 until 10).random()).toString()
            }
        }
        return result
    }

    /**
     * 画干扰线
     */
    private fun drawInterferenceLine(canvas: Canvas, paint: Paint) {
        //画线
        val startY = (0 until viewHeight / 2).random()
        val endX = viewWidth - 10f
        val endY = (0 until viewHeight / 2).random()
        canvas.drawLine(10f, startY.toFloat(), endX, endY.toFloat(), paint)
    }
}
