/*
 * Shows a full-screen popup offering up to five media sources (camera, gallery, attachment, video,
 * audio) plus cancel, and reports the chosen source to an ImageSelectListener. Callers configure
 * it through Builder. The Builder's flags are copied in the constructor, and bindViews then hides
 * every option whose flag is false. The layout is inflated into contentView by onCreatePopupView,
 * and bindViews, initAnimaView and getClickToDismissView all look up their views inside it. A
 * click on any option or on cancel closes the popup at once, without the exit animation.
 */
package com.briberel.comm.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.ButterKnife;

import com.briberel.comm.R;

import razerdp.basepopup.BasePopupWindow;

public class ImageSelectPopup extends BasePopupWindow implements View.OnClickListener
{

    /**
     * May be null; onClick then skips the callback but still dismisses the popup.
     */
    private ImageSelectListener listener;

    /**
     * These five flags mirror the Builder; each false flag hides its option with GONE, so the
     * option takes no space in the layout.
     */
    private boolean showCamera;

    private boolean showGallery;

    private boolean showAttachment;

    private boolean showVideo;

    private boolean showAudio;

    public interface ImageSelectListener
    {
        void onCamera();

        void onGallery();

        void onAttachment();

        void onVideo();

        void onAudio();
    }

    /**
     * Root of the inflated layout, set by onCreatePopupView. It must be non-null before bindViews
     * or either view lookup runs, since each of them dereferences it.
     */
    private View contentView;

    private ImageSelectPopup(Builder builder)
    {
        super(builder.activity);
        setPopupWindowFullScreen(true);


        // The flags are copied before bindViews because it reads them to set each option's
        // visibility.
        this.listener = builder.listener;
        this.showCamera = builder.showCamera;
        this.showGallery = builder.showGallery;
        this.showAttachment = builder.showAttachment;
        this.showVideo = builder.showVideo;
        this.showAudio = builder.showAudio;

        // Requires contentView to be inflated already; every findById in bindViews searches inside
        // it.
        bindViews();
    }


    /**
     * Every Builder flag starts false, so a popup built without any setter shows none of the five
     * options.
     */
    public static Builder builder(@NonNull Activity activity)
    {
        return new Builder(activity);
    }

    /**
     * 入场动画
     */
    @Override
    protected Animation initShowAnimation()
    {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    /**
     * 出场动画
     */
    @Override
    protected Animation initExitAnimation()
    {
        // Uses the same 500 duration as the show animation with start and end swapped, so the
        // popup leaves along the path it came in on.
        return getTranslateVerticalAnimation(0, 1, 500);
    }


    /**
     * 创建本Popup的内容布局
     */
    @Override
    public View onCreatePopupView()
    {
        // Inflated with no parent; the returned view becomes the popup's content.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.comm_popup_select_image, null);
        return contentView;
    }


    private void bindViews()
    {
        View cameraView = ButterKnife.findById(contentView, R.id.tv_camera);
        View galleryView = ButterKnife.findById(contentView, R.id.tv_gallery);
        View attachmentView = ButterKnife.findById(contentView, R.id.tv_attachment);
        View videoView = ButterKnife.findById(contentView, R.id.tv_video);
        View audioView = ButterKnife.findById(contentView, R.id.tv_audio);
        // Cancel gets the same click listener, but its id matches no branch in onClick, so
        // clicking it only dismisses.
        View cancelView = ButterKnife.findById(contentView, R.id.tv_cancel);
        cameraView.setOnClickListener(this);
        galleryView.setOnClickListener(this);
        attachmentView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        audioView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        cameraView.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        galleryView.setVisibility(showGallery ? View.VISIBLE : View.GONE);
        attachmentView.setVisibility(showAttachment ? View.VISIBLE : View.GONE);
        videoView.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        audioView.setVisibility(showAudio ? View.VISIBLE : View.GONE);

    }

    /**
     * 指定一个View来启动动画
     */
    @Override
    public View initAnimaView()
    {
        return contentView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v)
    {

        if (listener != null)
        {
            int i = v.getId();
            // An id matching none of the five options, such as tv_cancel, calls no listener
            // method.
            if (i == R.id.tv_camera)
            {
                listener.onCamera();
            }
            else if (i == R.id.tv_gallery)
            {
                listener.onGallery();
            }
            else if (i == R.id.tv_attachment)
            {
                listener.onAttachment();
            }
            else if (i == R.id.tv_video)
            {
                listener.onVideo();
            }
            else if (i == R.id.tv_audio)
            {
                listener.onAudio();
            }
        }

        // Runs for every click, even when listener is null, and skips the exit animation.
        dismissWithOutAnima();
    }


    /**
     * 点击该view会导致dismiss();
     */
    @Override
    public View getClickToDismissView()
    {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    /**
     * Holds the settings until build. Setters return this so calls chain, and each build creates a
     * new popup whose views are bound immediately.
     */
    public final static class Builder
    {
        private Activity activity;
        private ImageSelectListener listener;
        private boolean showCamera;
        private boolean showGallery;
        private boolean showAttachment;
        private boolean showVideo;
        private boolean showAudio;

        private Builder(Activity activity)
        {
            this.activity = activity;
        }

        public Builder setListener(ImageSelectListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder setShowCamera(boolean showCamera)
        {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setShowGallery(boolean showGallery)
        {
            this.showGallery = showGallery;
            return this;
        }

        public Builder setShowAttachment(boolean showAttachment)
        {
            this.showAttachment = showAttachment;
            return this;
        }

        public Builder setShowVideo(boolean showVideo)
        {
            this.showVideo = showVideo;
            return this;
        }

        public Builder setShowAudio(boolean showAudio)
        {
            this.showAudio = showAudio;
            return this;
        }

        public ImageSelectPopup build()
        {
            return new ImageSelectPopup(this);
        }
    }

}
