/*
 * A full-screen overlay that shows a ProgressView spinner with a white line of text centred below
 * it. Every constructor calls initLayout, which builds both children in code, so no layout XML is
 * needed; callers set the text through getTvMessage.
 */
package com.ralnenix.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.base.ColorResIds;
import com.ralnenix.base.DimenResIds;
import com.ralnenix.base.IdResIds;

/**
 * 全屏进度显示View
 */
public class FullscreenProgressView extends RelativeLayout {

    public ProgressView progressView;
    public TextView messageView;

    /**
     * 构造方法
     * @param context Context 上下文
     */
    public FullscreenProgressView(final Context context) {
        super(context);

        initLayout(null);
    }

    /**
     * 构造方法
     * @param context Context 上下文
     * @param attrs AttributeSet
     */
    public FullscreenProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initLayout(attrs);
    }

    /**
     * 构造方法
     * @param context Context 上下文
     * @param attrs AttributeSet
     * @param defStyle int
     */
    public FullscreenProgressView(final Context context, final AttributeSet attrs,
                                  final int defStyle) {
        super(context, attrs, defStyle);

        initLayout(attrs);
    }

    /**
     * 初始化布局
     * @param attrs AttributeSet
     */
    public final void initLayout(final AttributeSet attrs) {
        final int padding = (int) getResources().getDimension(DimenResIds.firstDimenId);
        final int progressSize = (int) getResources().getDimension(DimenResIds.thirdDimenId);

        this.setBackgroundResource(ColorResIds.firstColorId);
        // Being clickable and focusable lets the overlay take touches and focus, so views
        // underneath it do not receive them.
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setPadding(padding, padding, padding, padding);

        // The same attrs are passed on, so stroke attributes set on this view in XML also style
        // the spinner.
        progressView = new ProgressView(getContext(), attrs);
        // The spinner needs an id so the BELOW rule on the message view can refer to it.
        progressView.setId(IdResIds.viewId);
        // Width and height are both progressSize, so the spinner is square.
        this.addView(progressView, progressSize, progressSize);

        messageView = new TextView(getContext());
        messageView.setTextColor(Color.WHITE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, progressView.getId());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The gap between the spinner and the text reuses the padding dimension.
        layoutParams.topMargin = padding;

        this.addView(messageView, layoutParams);
    }

    /**
     * 获取TextView。
     * @return TextView
     */
    public TextView getTvMessage() {
        return messageView;
    }
}
