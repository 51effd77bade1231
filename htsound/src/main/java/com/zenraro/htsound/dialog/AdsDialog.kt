/*
 * Builds a modal dialog from the dialog_ads layout whose title, text, icon and button can be
 * configured before or after it is shown. Each setter stores its value in a field and writes it to
 * the matching view only once that view has been found. Views are null until onCreate, which then
 * applies every stored value. For colors and resource ids, zero means unset, so the layout's own
 * styling stays. The confirm button passes clicks to an optional listener, and a close button
 * dismisses the dialog.
 */
package com.zenraro.htsound.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

import com.zenraro.htsound.R
import com.zenraro.htsound.base.ImageLoader
import com.zenraro.htsound.utils.Utils

class AdsDialog(context: Context) : AlertDialog(context, R.style.Dialog) {
    private var tvTitle: TextView? = null
    private var icIcon: ImageView? = null
    private var tvContent: TextView? = null
    private var tvBtn: TextView? = null
    private var title: String? = null
    private var content: String? = null
    private var iconUrl: String? = null

    @DrawableRes
    private var iconRes = 0
    private var btnStr: String? = null
    private var onBtnClickListener: OnBtnClickListener? = null

    @ColorInt
    private var btnColor = 0

    @DrawableRes
    private var btnBg = 0

    @ColorInt
    private var contentColor = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ads)
        setDialogSize()
        setCanceledOnTouchOutside(false)
        // Outside touches are disabled above, so this button dismisses the dialog when the layout
        // contains it.
        findViewById<View>(R.id.btn_close_page)?.setOnClickListener{ this.dismiss() }
        tvTitle = findViewById<TextView>(R.id.title)
        tvContent = findViewById<TextView>(R.id.content)
        tvBtn = findViewById<TextView>(R.id.conform_btn)
        icIcon = findViewById<ImageView>(R.id.icon)
        // Setters called before the dialog was created found null views, so each stored value is
        // applied here.
        setTitleText(title)
        setContent(content)
        setButtonText(btnStr)
        setIconUrl(iconUrl)
        // Runs after setIconUrl, so a nonzero drawable is loaded after the URL request.
        setIcon(iconRes)
        setBtnColor(btnColor)
        setButtonBackground(btnBg)
        setContentColor(contentColor)
    }

    fun setOnBtnClickListener(l: OnBtnClickListener?) {
        onBtnClickListener = l
    }

    // Dialog takes 80% of the screen width
    private fun setDialogSize() {
        try {
            val window = window ?: return
            val lp = window.attributes
            // For example, a 1080-pixel-wide screen gives a width of 864; any exception leaves the
            // default width.
            lp.width = (Utils.getScreenWidth() * 0.8).toInt()
            window.attributes = lp
        } catch (ignored: Exception) {
        }
    }

    fun setContent(content: String?) {
        this.content = content
        tvContent?.text = this.content
    }

    fun setBtnColor(@ColorInt btnColor: Int) {
        this.btnColor = btnColor
        // Because zero means unset, a fully transparent color (0) cannot be applied.
        if (this.btnColor != 0) tvBtn?.setTextColor(this.btnColor)
    }

    fun setButtonBackground(@DrawableRes btnBg: Int) {
        this.btnBg = btnBg
        if (this.btnBg != 0) tvBtn?.setBackgroundResource(this.btnBg)
    }

    fun setTitleText(title: String?) {
        this.title = title
        tvTitle?.text = this.title
    }

    fun setContentColor(@ColorInt contentColor: Int) {
        this.contentColor = contentColor
        if (this.contentColor != 0) tvContent?.setTextColor(this.contentColor)
    }

    /**
     * Visibility is not stored, so calling this before onCreate has no effect.
     */
    fun setContentVisi(visi: Int) {
        tvContent?.visibility = visi
    }

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
        icIcon?.let { ImageLoader.loadUrlCropped(it, this.iconUrl) }
    }

    /**
     * Shows a drawable as the icon; zero means unset.
     */
    override fun setIcon(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
        if (this.iconRes != 0) icIcon?.let { ImageLoader.loadResource(it, this.iconRes) }
    }

    fun setButtonText(text: String?) {
        btnStr = text
        tvBtn?.let {
            it.text = btnStr
            // The listener is read at click time, so it may be set after the button text.
            it.setOnClickListener { onBtnClickListener?.onClick() }
        }
    }

    interface OnBtnClickListener {
        fun onClick()
    }
}
