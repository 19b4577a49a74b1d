/*
 * Shows a countdown as digit pairs for hours, minutes and seconds, sized to fit a requested height
 * and width. startCountDown inflates the layout into this view, clears and sizes the digits,
 * records the end time on the elapsed-realtime clock and starts a one-second CountDownTimer. Each
 * tick splits the remaining milliseconds into two-digit fields. Detaching cancels the timer but
 * keeps finishTime and the listener, so onAttachedToWindow can restart the timer for whatever time
 * remains. onFinish calls the listener and then forgets it.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class SimpleCountDownView(context: Context,
                          attrs: AttributeSet? = null,
                          private val desiredHeight: Int,
                          private val desiredWidth: Int,
                          defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var layout: ConstraintLayout? = null
    private var countDownTimer: CountDownTimer? = null
    // The running countdown's end on the elapsed-realtime clock and its listener, so that a
    // countdown stopped by a detach goes on when the view is attached again.
    private var finishTime = 0L
    private var countDownListener: CountDownListener? = null

    interface CountDownListener {
        fun onCountdownFinished()
    }

    fun startCountDown(time: Long, listener: CountDownListener) {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated straight into this view, so the findViewById lookups below search the new
        // children.
        layout = LayoutInflater.from(context).inflate(R.layout.simple_countdown_view, this) as ConstraintLayout
        val developingLabelTextView = findViewById<TextView>(ResourceIds.hoursDecimal)
        developingLabelTextView?.text = ""
        val motionDevLabelTextView = findViewById<TextView>(ResourceIds.hours)
        motionDevLabelTextView?.text = ""
        val secondsTextView = findViewById<TextView>(ResourceIds.minutes)
        secondsTextView?.text = ""
        val secondsTextViewDec = findViewById<TextView>(ResourceIds.minutesDecimal)
        secondsTextViewDec?.text = ""
        val minutesTextView = findViewById<TextView>(ResourceIds.seconds)
        minutesTextView?.text = ""
        val minutesTextViewDec = findViewById<TextView>(ResourceIds.secondsDecimal)
        minutesTextViewDec?.text = ""
        val dotTextView = findViewById<TextView>(ResourceIds.countdownDot)

        val margins = (dotTextView?.layoutParams as ViewGroup.MarginLayoutParams)
        dotTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Digit height is what remains of desiredHeight after the dot's unconstrained measured
        // height and three of its top margins, e.g. 200 - 40 - 3 * 10 = 130 pixels.
        val newDigitHeight = (desiredHeight - findViewById<TextView>(ResourceIds.countdownDot).measuredHeight) - (margins.topMargin * 3)

        developingLabelTextView?.height = newDigitHeight
        motionDevLabelTextView?.height = newDigitHeight
        secondsTextView?.height = newDigitHeight
        secondsTextViewDec?.height = newDigitHeight
        minutesTextView?.height = newDigitHeight
        minutesTextViewDec?.height = newDigitHeight

        //subtract the text margins from the available width
        val tempWidth = desiredWidth.toFloat()
        // Twelve text margins and four slider margins are removed and the rest is split six ways.
        // For example, 600 px with margins of 4 and 6 gives (600 - 48 - 24) / 6 = 88 per digit.
        val totalWidth = tempWidth - (context.resources.getDimension(R.dimen.simple_countdown_text_margin) * 12)
        //now calcute withd for each of the 6
        val WidthPerDigit = (totalWidth - (context.resources.getDimension(R.dimen.teaser_slider_margin) * 4)) / 6

        developingLabelTextView?.maxWidth = WidthPerDigit.toInt()
        motionDevLabelTextView?.maxWidth = WidthPerDigit.toInt()
        secondsTextView?.maxWidth = WidthPerDigit.toInt()
        secondsTextViewDec?.maxWidth = WidthPerDigit.toInt()
        minutesTextView?.maxWidth = WidthPerDigit.toInt()
        minutesTextViewDec?.maxWidth = WidthPerDigit.toInt()

        //höhe
        layout?.maxHeight = desiredHeight

        //count down
        countDownTimer?.cancel() // cancel the running timer before starting a new one
        // finishTime lets onAttachedToWindow work out the remaining time after a detach. The
        // listener is replaced, so only the latest countdown reports finishing.
        finishTime = SystemClock.elapsedRealtime() + time
        countDownListener = listener
        startTimer(time)
    }

    private fun startTimer(time: Long) {
        // Ticks every 1000 ms. The display shows whole units because the TimeUnit conversions
        // truncate, so 2,999 ms remaining shows as 2 seconds.
        countDownTimer = object : CountDownTimer(time, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                updateDisplay(millisUntilFinished)
            }

            override fun onFinish() {
                findViewById<TextView>(ResourceIds.seconds)?.text = "0"
                // The listener is cleared before it is called. As a result, onAttachedToWindow
                // does not restart a finished countdown, and a callback that starts a new
                // countdown keeps its new listener.
                val listener = countDownListener
                countDownListener = null
                listener?.onCountdownFinished()
            }
        }
        countDownTimer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // At least 1 ms, so that a countdown that ended while detached finishes from the looper
        // rather than inside this call.
        if (countDownTimer == null && countDownListener != null) {
            startTimer((finishTime - SystemClock.elapsedRealtime()).coerceAtLeast(1))
        }
    }

    override fun onDetachedFromWindow() {
        // A null timer together with a kept listener is what onAttachedToWindow treats as a paused
        // countdown.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    private fun setTwoDigits(time: Long, textViewDecimal: TextView?, textView: TextView?) {
        // Values of ten or more split into tens and units, e.g. 37 gives 3 and 7 and 123 hours
        // gives 12 and 3; smaller values get a leading 0.
        if (time >= 10) {
            val dec = floor((time / 10).toDouble()).toInt().toString()
            textViewDecimal?.text = dec
            textView?.text = (time % 10).toString()
        } else {
            textViewDecimal?.text = "0"
            textView?.text = time.toString()
        }
    }

    private fun updateDisplay(millisUntilFinished: Long) {
        // Seconds and minutes wrap at 60 while hours do not, e.g. 3,725,000 ms gives 1 h, 2 min
        // and 5 s.
        val sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        val min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val hr = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        //update the view
        setTwoDigits(sec, findViewById<TextView>(ResourceIds.secondsDecimal), findViewById<TextView>(ResourceIds.seconds))
        setTwoDigits(min, findViewById<TextView>(ResourceIds.minutesDecimal), findViewById<TextView>(ResourceIds.minutes))
        setTwoDigits(hr, findViewById<TextView>(ResourceIds.hoursDecimal), findViewById<TextView>(ResourceIds.hours))
    }
}
