/*
 * Reward dialog showing a title, content text, an icon, one action button and a close control.
 * Each setter stores its value in a field and applies it only when the matching view exists.
 * onCreate inflates the layout, looks up the views and then replays every stored value through the
 * same setters, so callers may configure the dialog before or after it is shown. Button clicks go
 * to the registered OnBtnClickListener, and touching outside never cancels the dialog.
 */
package com.media.tobed.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.media.tobed.R
import com.media.tobed.basic.ImageUtils
import com.media.tobed.tools.CommonSleepUtils

class RewardDialog(context: Context) : AlertDialog(context, R.style.Dial_theme_bed_og)
{
    private var icIcon: ImageView? = null

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvBtn: TextView? = null

    private var title: String? = null
    private var content: String? = null
    private var iconUrl: String? = null
    private var btnStr: String? = null
    private var onBtnClickListener: OnBtnClickListener? = null

    /**
     * Zero means no resource icon; onCreate applies it only when greater than zero, after setIcon
     * has run with the stored URL.
     */
    private var iconRes = 0

    /**
     * For this and the two fields below, zero means unset, and the setters skip applying a zero
     * value.
     */
    @ColorInt
    private var btnColor = 0

    @DrawableRes
    private var btnBg = 0

    @ColorInt
    private var contentColor = 0

    fun setContent(content: String?)
    {
        this.content = content
        if (tvContent != null)
        {
            tvContent!!.text = this.content
        }
    }

    fun setButtonBackground(@DrawableRes bg: Int)
    {
        btnBg = bg
        if (tvBtn != null && bg != 0)
        {
            tvBtn!!.setBackgroundResource(bg)
        }
    }

    fun setTitle(title: String?)
    {
        this.title = title
        if (tvTitle != null)
        {
            tvTitle!!.text = this.title
        }
    }

    fun setResIcon(resId: Int)
    {
        iconRes = resId
        if (icIcon != null)
        {
            icIcon!!.setImageResource(resId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setDialogSize()
        setContentView(R.layout.dialog_ads)
        setCanceledOnTouchOutside(false)

        val closeBtn = findViewById<View>(R.id.btn_close_page)
        closeBtn?.setOnClickListener { view: View? -> dismiss() }
        tvTitle = findViewById(R.id.title)
        tvContent = findViewById(R.id.content)
        tvBtn = findViewById(R.id.conform_btn)
        icIcon = findViewById(R.id.icon)

        // Replays values stored before the views existed, now that the lookups above have filled
        // the view fields.
        setTitle(title)
        setContent(content)
        setButton(btnStr)
        setIcon(iconUrl)
        if (iconRes > 0)
        {
            setResIcon(iconRes)
        }
        setBtnColor(btnColor)
        setButtonBackground(btnBg)
        setContentColor(contentColor)
    }


    // The dialog takes 80% of the screen width
    private fun setDialogSize()
    {
        // Without a window the width stays at the theme default.
        val w: Window = this.window ?: return
        // Any failure here is swallowed, leaving the default width.
        try
        {
            val wp: WindowManager.LayoutParams = w.attributes
            // For example, a screen width of 1080 gives 1080 * 0.8 = 864.
            wp.width = (CommonSleepUtils.getScreenWidth() * 0.8).toInt()
            w.attributes = wp
        } catch (e: Exception)
        {

        }
    }


    fun setBtnColor(@ColorInt color: Int)
    {
        this.btnColor = color
        if (tvBtn != null && color != 0)
        {
            tvBtn!!.setTextColor(color)
        }
    }

    fun setIcon(url: String?)
    {
        iconUrl = url
        if (icIcon != null)
        {
            // The URL is passed unchanged, null included, to ImageUtils.
            ImageUtils.loadImage(icIcon!!, url)
        }
    }

    fun setContentColor(@ColorInt color: Int)
    {
        contentColor = color
        if (tvContent != null && color != 0)
        {
            tvContent!!.setTextColor(color)
        }
    }

    fun setButton(button: String?)
    {
        this.btnStr = button
        if (tvBtn != null)
        {
            tvBtn!!.text = btnStr
            // The listener is read at click time, so setOnBtnClickListener may be called after
            // this.
            tvBtn!!.setOnClickListener { v: View? ->
                if (onBtnClickListener != null)
                {
                    onBtnClickListener?.onClick()
                }
            }
        }
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener?)
    {
        // Only stores the listener; the click handler is attached by setButton once the button
        // view exists.
        onBtnClickListener = listener
    }

    interface OnBtnClickListener
    {
        fun onClick()
    }
}
