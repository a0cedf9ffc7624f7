package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvinia.common.`R$id`
import com.melvinia.common.`R$layout`
import com.melvinia.beacon.ui.R
import extensions.visible

/** A round avatar (hs_common_view_avatar): the person's picture, with their initials while there is none. */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val image: ImageView
    private val initials: TextView

    init {
        LayoutInflater.from(context).inflate(`R$layout`.hs_common_view_avatar, this, true)
        image = requireViewById<ImageView>(`R$id`.avatarImage)
        initials = requireViewById<TextView>(`R$id`.avatarInitials)
        // The picture covers the initials once it has loaded; until then, or when it fails, they show through.
        image.bringToFront()
        initials.setTextColor(context.getColor(R.color.hs_beacon_chat_avatar_text))
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColor(R.color.hs_beacon_chat_avatar))
        }
        clipToOutline = true
    }

    fun renderInitials(initials: String?) {
        Glide.with(this).clear(image)
        image.visible = false
        this.initials.visible = true
        this.initials.text = initials
    }

    /** Shows [initials] while the picture at [url] loads, and keeps them when there is no url. */
    fun renderAvatarOrInitials(initials: String?, url: String?) {
        renderInitials(initials)
        if (url.isNullOrBlank()) return
        image.visible = true
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }
}
