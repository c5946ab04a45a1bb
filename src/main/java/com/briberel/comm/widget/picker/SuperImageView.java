/*
 * An image view that doubles as a form field: it shows an image from a resource or a path, and on
 * tap either opens a full-size preview or requests camera and storage permission and launches a
 * single-image camera or gallery picker. The host activity must forward its result to
 * onImageResult, which loads the chosen file. imgPath is the shared state: it picks the click
 * branch, is the form value, and enables the delete badge drawn in onDraw and hit-tested in
 * onTouchEvent. setActivity must be called before a tap can open a picker.
 */
package com.briberel.comm.widget.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberel.comm.R;
import com.briberel.comm.permission.PermissionHelper;
import com.briberel.comm.permission.SimplePermissionCallback;
import com.briberel.comm.form.FormField;
import com.briberel.comm.picker.PictureHelper;
import com.briberel.comm.util.ImageLoader;
import com.briberel.comm.util.ResourceUtils;

import java.util.List;

/**
 * 拍照,裁剪,展示大图,删除图片
 */
public class SuperImageView extends AppCompatImageView implements View.OnClickListener, FormField {
    /**
     * -1 means no frame is drawn; otherwise the stroke width in pixels, read from a dimension
     * attribute.
     */
    private int frameWidth = -1;
    /**
     * Color resource id, resolved to a color only at draw time.
     */
    private int frameColor = R.color.comm_grey300;
    private boolean supportCache = true;
    private boolean supportCrop = false;
    private int cropX = 0;
    private int cropY = 0;
    private boolean lookMode = true;
    /**
     * True hides the delete badge and disables tap-to-delete.
     */
    private boolean onlyCamera = false;
    private boolean supportBigImage = true;
    /**
     * Width divided by height; -1 leaves measuring to the superclass.
     */
    private float ratio = -1;
    /**
     * 1 draws a rectangular frame; 2 adds circle cropping both when loading and in the picker; any
     * value other than 1 draws a circular frame.
     */
    private int shape = 1;
    private int imageHolder = 0;
    private int convertType = -1;
    private int mediaQuality;
    /**
     * Compared in onImageResult so that results for other requests are ignored.
     */
    private int requestCode = 188;
    private String imgPath;
    private ClickInterceptor clickInterceptor;
    private DeleteInterceptor deleteInterceptor;
    /**
     * Needed for permission requests and pickers; while null, a tap that would open a picker does
     * nothing.
     */
    Activity activity;
    private Drawable placeholderDrawable;
    /**
     * When non-null, the preview shows this path instead of imgPath.
     */
    private String previewPath;

    public SuperImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }


    public SuperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度确定且设置了宽高比时,按比例计算高度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Example: exact width 300, left and right padding 10 each, ratio 1.5 gives realWidth 280,
        // and 280 / 1.5 + 0.5 = 187.17, truncated to 187, then vertical padding is added. The +0.5
        // rounds to the nearest pixel.
        if (widthMode == MeasureSpec.EXACTLY && ratio != -1) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int realWidth = size - getPaddingLeft() - getPaddingRight();
            float newHeight = (realWidth / ratio) + 0.5f;
            int padding = getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(size, (int) newHeight + padding);
        } else {
            // 交由系统去自己判断
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.SuperImageView);
            frameWidth = (int) arrays.getDimension(R.styleable.SuperImageView_sImgFrameWidth, -1);
            frameColor = arrays.getResourceId(R.styleable.SuperImageView_sImgFrameColor, R.color.comm_grey300);
            supportCache = arrays.getBoolean(R.styleable.SuperImageView_sImgsupportCache, true);
            supportCrop = arrays.getBoolean(R.styleable.SuperImageView_sImgSupporCrop, false);
            convertType = arrays.getInt(R.styleable.SuperImageView_sImgConverType, -1);
            mediaQuality = arrays.getInt(R.styleable.SuperImageView_sImgMediaQuality, -1);
            cropX = arrays.getInt(R.styleable.SuperImageView_sImgCropX, 0);
            cropY = arrays.getInt(R.styleable.SuperImageView_sImgCropY, 0);
            requestCode = arrays.getInt(R.styleable.SuperImageView_sImgRequestCode, 188);
            lookMode = arrays.getBoolean(R.styleable.SuperImageView_sImgLookMode, true);
            supportBigImage = arrays.getBoolean(R.styleable.SuperImageView_sImgSupportBigImage, true);
            onlyCamera = arrays.getBoolean(R.styleable.SuperImageView_sImgOnlyCamera, false);
            ratio = arrays.getFloat(R.styleable.SuperImageView_sImgRatio, -1);
            shape = arrays.getInt(R.styleable.SuperImageView_sImgShape, 1);
            imageHolder = arrays.getResourceId(R.styleable.SuperImageView_sImgImageHolder, 0);
            // The placeholder is shown now and its drawable kept, so clearImage can restore it
            // later.
            if (imageHolder != 0) {
                setImageResource(imageHolder);
                placeholderDrawable = getDrawable();
            }
            arrays.recycle();
        }
        // Calls the superclass directly because this class's own setOnClickListener always throws.
        super.setOnClickListener(this);
    }

    public SuperImageView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setImage(Object img) {
        if (img instanceof Integer) {
            setImageResource((Integer) img);
        } else if (img instanceof String) {
            loadImage((String) img);
        } else {
            clearImage();
        }
    }

    private void loadImage(String img) {
        // An empty path is ignored and leaves imgPath and the shown image unchanged.
        if (StringUtils.isEmpty(img)) {
            return;
        }
        imgPath = img;
        RequestOptions requestOptions = new RequestOptions();
        if (shape == 2) {
            requestOptions.apply(RequestOptions.circleCropTransform());
        }
        // With caching off, the disk cache is disabled and the animation pool is used.
        requestOptions.useAnimationPool(!supportCache).diskCacheStrategy(supportCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);// 根据是否支持缓存设置缓存策略
        ImageLoader.load(this, img, 0, requestOptions);
    }

    public String getImgPath() {
        return imgPath;
    }

    public SuperImageView setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Blocks replacing the internal click handling; callers customize it through
        // setClickInterceptor instead.
        throw new RuntimeException("super不支持直接设置单击事件,可以设置setOnImageViewClickListener");
    }

    @Override
    public void onClick(View view) {
        if (clickInterceptor != null) {
            // The interceptor is told whether an image is present; returning true skips the
            // default preview or picker.
            if (clickInterceptor.intercept(!TextUtils.isEmpty(imgPath))) {
                return;
            }
        }
        // With an image but previews disabled, the tap falls through and opens a picker again,
        // replacing the image.
        if (!TextUtils.isEmpty(imgPath) && supportBigImage) {
            ImageLoader.showBigImage(previewPath == null ? imgPath : previewPath);
        } else {
            if (activity != null) {
                if (onlyCamera) {
                    openCamera();
                } else {
                    openAlbum();
                }
            }
        }

    }

    public void openCamera() {
        // The picker is built only inside onGranted, after both camera and storage permissions are
        // granted; quality and conversion type come from attributes.
        PermissionHelper.create(activity).requestPermissions(new SimplePermissionCallback() {
            @Override
            public void onGranted() {
                com.luck.picture.lib.PictureSelectionModel camera = PictureHelper.openCamera(activity,
                        com.luck.picture.lib.config.PictureMimeType.ofImage()).m(mediaQuality)
                        .l(convertType);
                if (supportCrop) {
                    PictureHelper.applyImageOptions(camera, cropX, cropY, shape == 2);
                }
                // Allows exactly one selection, and the result arrives under requestCode.
                PictureHelper.applySelection(camera, 1, null, requestCode);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void openAlbum() {
        // Requests the camera permission as well, the same pair as openCamera.
        PermissionHelper.create(activity).requestPermissions(new SimplePermissionCallback() {
            @Override
            public void onGranted() {
                com.luck.picture.lib.PictureSelectionModel gallery = PictureHelper.openGallery(activity,
                        com.luck.picture.lib.config.PictureMimeType.ofImage()).m(mediaQuality)
                        .l(convertType);
                if (supportCrop) {
                    PictureHelper.applyImageOptions(gallery, cropX, cropY, shape == 2);
                }
                PictureHelper.applySelection(gallery, 1, null, requestCode);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onImageResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results, null data and other request codes.
        if (requestCode == this.requestCode && data != null && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> medias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (medias != null && medias.size() > 0) {
                LocalMedia localMedia = medias.get(0);
                // Prefers the compressed file, then the cropped file, then the original.
                loadImage(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameWidth != -1) {
            Paint paint = new Paint();
            paint.setColor(ResourceUtils.getColor(frameColor));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(frameWidth);
            paint.setAntiAlias(true);
            if (shape == 1) {
                // Strokes the clip bounds, so half of the stroke falls outside the visible area.
                canvas.drawRect(canvas.getClipBounds(), paint);
            } else {
                int horizontalPadding = getPaddingLeft() + getPaddingRight();
                int halfWidth = (getWidth() - horizontalPadding) / 2;
                // Subtracting half the stroke keeps the ring inside the content width: width 200,
                // no padding, frameWidth 4 gives radius 100 - 2 = 98. The center is the whole
                // view's center, not the padded content's.
                int radius = halfWidth - frameWidth / 2;
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

            }
        }
        // Draws a 20dp delete badge in the top-right corner, only when an image is set and the
        // view is editable; the bitmap is fetched on every draw.
        if (!StringUtils.isEmpty(imgPath) && !lookMode) {
            int blankLength = SizeUtils.dp2px(20);
            Rect src = canvas.getClipBounds();
            Paint icon = new Paint(Paint.ANTI_ALIAS_FLAG);
            icon.setFilterBitmap(true);
            icon.setDither(true);
            Bitmap bitmap = ImageUtils.getBitmap(R.mipmap.icon_right_up_delete);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(src.right -
                            blankLength, 0,
                    src.right, blankLength), icon);
        }
    }

    private float downX;
    private float downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x1 = event.getX();
                float y1 = event.getY();
                float dx = Math.abs(downX - x1);
                float dy = Math.abs(downY - y1);
                // Counts as a tap only if the finger moved less than half a pixel on both axes
                // since ACTION_DOWN.
                if (!StringUtils.isEmpty(imgPath) && dx < 0.5 && dy < 0.5 && !lookMode) {
                    int blankLength = SizeUtils.dp2px(20);
                    float right = getRight();
                    float left = getLeft();
                    // right - left is the view width, so this checks whether the touch is within
                    // 20dp of the right edge and the top. Example at 3x density: blankLength 60,
                    // width 300, x1 260 gives 40 < 60, a hit if y1 < 60.
                    if ((right - left - x1) < blankLength && y1 < blankLength) {
                        if (deleteInterceptor != null) {
                            // Returning true from the interceptor keeps the image, but the event
                            // is still consumed.
                            if (deleteInterceptor.intercept()) {
                                return true;
                            }
                        }
                        clearImage();
                        // 实时刷新
                        invalidate();
                        // Consuming ACTION_UP here stops the superclass from firing onClick, so a
                        // delete doesn't also open a picker.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // All other events go to the superclass, which delivers the click to onClick.
        return super.onTouchEvent(event);
    }

    /**
     * After this, getValue returns null and taps open a picker again; the view shows the
     * placeholder if one was set, otherwise nothing.
     */
    public void clearImage() {
        imgPath = null;
        if (placeholderDrawable != null) {
            setImageDrawable(placeholderDrawable);
        } else {
            setImageResource(0);
        }
    }

    public SuperImageView setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public SuperImageView setImageHolder(int imageHolder) {
        this.imageHolder = imageHolder;
        // Replaces the displayed image at once, even if one was loaded, without changing imgPath.
        setImageResource(imageHolder);
        placeholderDrawable = getDrawable();
        return this;
    }

    public SuperImageView setLookMode(boolean lookMode) {
        this.lookMode = lookMode;
        return this;
    }

    @Override
    public String getValue() {
        // Null after clearImage or when only a resource id was set.
        return imgPath;
    }

    @Override
    public void setVaule(Object val) {
        setImage(val);
    }

    public interface ClickInterceptor {
        boolean intercept(boolean hasImage);
    }

    /**
     * Return true to keep the image when the delete badge is tapped.
     */
    public interface DeleteInterceptor {
        boolean intercept();
    }

    public SuperImageView setClickInterceptor(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
        return this;
    }

    public SuperImageView setDeleteInterceptor(DeleteInterceptor deleteInterceptor) {
        this.deleteInterceptor = deleteInterceptor;
        return this;
    }
}
