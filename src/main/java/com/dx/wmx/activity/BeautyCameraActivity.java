/*
 * Runs a live camera preview with beauty effects and an optional draggable sticker, and turns a
 * shutter tap into a saved photo. The shutter only sets flags; the next preview frame delivered
 * through onPreviewFrame and drawFrame reads the rendered texture into a bitmap, and
 * captureCallback draws the sticker over it and writes it to the app cache. showCapturedPicture
 * then shows that file in a preview layer, from which the user can save a copy to the photo
 * folder, retake (which deletes the cached file) or move on to BeautySaveActivity. Picking a
 * gallery image skips capture and opens BeautySaveActivity directly.
 */
package com.dx.wmx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyManager;
import com.dao.beauty.ui.EffectViewTakePic;
import com.dao.beauty.ui.camera.ImageSticker;
import com.dx.wmx.R;
import com.dx.wmx.data.bean.StickInfo;
import com.dx.wmx.databinding.ActivityBeautyCamereBinding;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.http.StickApi;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.view.StickRecyclerView;
import com.faceunity.utils.BitmapUtil;
import com.faceunity.utils.Constant;
import com.faceunity.utils.MiscUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.List;

import app.core.EventTracker;
import app.core.OnStickerClickListener;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Camera screen that owns one BeautyManager and the path of the most recent cached capture.
 */
public class BeautyCameraActivity extends BasePermissionActivity {
    private static final int PREVIEW_WIDTH = 1920;
    private static final int PREVIEW_HEIGHT = 1080;
    private static final int REQUEST_PICK_IMAGE = 0x101;
    /**
     * Accepted in onActivityResult alongside RESULT_OK.
     */
    public static final int RESULT_SAVED = 512;
    public static final String SELECT_DATA_KEY = "select_data_key";
    private BeautyManager beautyHandler;
    private String currentPicPath;
    /**
     * Applied once in initData; onResume forces mirroring on again whenever captureImage is
     * hidden.
     */
    private boolean mirrorEnabled = true;
    private ActivityBeautyCamereBinding binding;
    private EffectViewTakePic effectView;
    private StickRecyclerView stickerList;
    private ImageSticker sticker;


    /**
     * Receives info from the effect panel; nothing is done with it here.
     */
    private static void handleTjInfo(TjInfo tjInfo) {
    }

    /**
     * Checks only the lower-cased file-name suffix, so a picked file without a .png, .jpg or .jpeg
     * ending is rejected even if it holds image data.
     */
    private boolean isImageFile(String path) {
        File file = new File(path);
        String name = file.getName().toLowerCase();
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }

    /**
     * The result comes back to onActivityResult under REQUEST_PICK_IMAGE.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Toggles between camera ids 0 and 1 based on the type the manager reports; any type other
     * than 1 switches to 1.
     */
    private void switchCamera() {

        if (beautyHandler.getCameraType() == 1) {
            beautyHandler.onCameraIdChanged(this, 0);

        } else {
            beautyHandler.onCameraIdChanged(this, 1);
        }

    }

    private static void onEmptyClick(View view) {

    }

    /**
     * Returns from the captured-photo preview to the live preview and deletes the cached capture
     * file. currentPicPath keeps its value afterwards.
     */
    private void resetPreview() {
        binding.previewLayout.setVisibility(View.GONE);
        binding.switchButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentPicPath)) {
            // 删除之前拍摄的
            FileUtils.delete(currentPicPath);
        }
    }

    private void onShutterClick(View view) {
        requestCapture();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSwitchClick(View view) {
        switchCamera();
    }

    private void onRetakeClick(View view) {
        resetPreview();
    }

    /**
     * The gallery opens only after storage permission is granted; a denial does nothing.
     */
    private void onChooseClick(View view) {
        requestPermission(CommonUtils.getStoragePermission(), new com.dx.wmx.tool.virtual.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    openGallery();
                }
            }
        });
    }

    /**
     * Leaving the screen is the only reaction to a denied camera permission.
     */
    private void onCameraPermission(Boolean aBoolean) {
        if (!aBoolean) {
            onBackPressed();
        }
    }

    private void onSaveClick(View view) {
        EventTracker.onEvent("101301", "美颜相机_点击保存");
        requestPermission(CommonUtils.getStoragePermission(), this::saveImage);
    }

    /**
     * Releases the camera before starting the save screen and finishes this one. Because
     * needDelete is true, BeautySaveActivity deletes this cache file and starts a new camera
     * screen when the user backs out of it.
     */
    private void openSaveScreen(String path, View imageView) {
        Uri data1 = UriUtils.file2Uri(new File(path));

        Intent intent = new Intent(this, BeautySaveActivity.class);
        intent.putExtra("needDelete", true);
        intent.setData(data1);
        beautyHandler.pauseRender();
        beautyHandler.release();
        startActivity(intent);
        finish();
    }

    /**
     * Runs only when storage permission is granted. It decodes the cached capture and writes a new
     * copy into the shared photo folder; the scanner broadcast makes that copy visible to the
     * gallery. Half a second later resetPreview deletes the cached original and returns to the
     * live preview. If writing fails, nothing is shown and the preview stays.
     */
    private void saveImage(Boolean aBoolean) {
        if (!aBoolean) {
            return;
        }
        Bitmap bitmap = ImageUtils.getBitmap(currentPicPath);
        final String saveUrl = MiscUtil.saveBitmap(bitmap, Constant.PHOTO_FILE_PATH, MiscUtil.getCurrentPhotoName());
        if (!TextUtils.isEmpty(saveUrl)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveUrl)));
            this.sendBroadcast(intent);
            ToastUtils.showShort("保存成功");
            AsyncTasks.runDelayed(500, this::resetPreview);
        }
    }

    /**
     * Only one sticker exists at a time. A failed decode leaves any current sticker in place, and
     * deleting the sticker clears the field so the capture path skips the overlay.
     */
    private void addStickerImage(String localPath) {

        Bitmap image = ImageUtils.getBitmap(localPath);

        if (image == null) {
            ToastUtils.showShort("贴纸未下载，请点击下载重试");
            return;
        }
        // 设置贴纸前先移除已有的贴纸
        binding.stickerContainer.removeAllViews();

        int bitmapX = binding.stickerContainer.getWidth() / 2;//贴图初始位置
        int bitmapY = binding.stickerContainer.getHeight() / 2;
        sticker = new ImageSticker(this, image, bitmapX, bitmapY, null);
        sticker.setOnStickerClickListener(new OnStickerClickListener() {
            @Override
            public void onDelete(ImageSticker imageSticker) {
                sticker = null;
            }

            @Override
            public void onActivated() {
            }

            @Override
            public void onBroughtToFront() {
            }

            @Override
            public void onDoubleTap() {

            }

        });
        binding.stickerContainer.addView(sticker);
    }

    /**
     * Called on the UI thread once the capture is written. It hides the frozen frame that
     * captureCallback showed and rebinds Next and Save so they use this capture's path.
     */
    private void showCapturedPicture(String save_url) {
        currentPicPath = save_url;
        binding.previewLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(save_url).into(binding.previewImage);
        binding.captureImage.setVisibility(View.GONE);

        binding.nextButton.setOnClickListener(view -> openSaveScreen(save_url, view));
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.switchButton.setVisibility(View.GONE);
    }

    /**
     * These two flags are shared between the UI thread and the frame callback, hence volatile.
     * isTakingPicture stays set until the capture has been saved or has failed, so taps in between
     * are ignored.
     */
    protected volatile boolean isTakingPicture = false;
    protected volatile boolean pendingCapture = false;

    /**
     * Only arms the next frame; the actual read happens in drawFrame.
     */
    private void requestCapture() {
        if (isTakingPicture) {
            return;
        }
        pendingCapture = true;
        isTakingPicture = true;
    }

    @Override
    protected void initData() {
        // The manager needs the surface from the binding, so it is created here rather than
        // earlier. The frame callback registered below is what makes capture possible.
        beautyHandler = new BeautyManager(this, binding.cameraSurface, PREVIEW_WIDTH, PREVIEW_HEIGHT, 2, false);
        beautyHandler.onResume();
        beautyHandler.getBeautyProcessor().getRenderConfig().setMirror(mirrorEnabled);
        beautyHandler.setFrameCallback(this::onPreviewFrame);

        binding.controlPanel.getTakeBtn().setOnClickListener(this::onShutterClick);

        effectView = new EffectViewTakePic(this);
        binding.controlPanel.addModeView(effectView, SizeUtils.dp2px(190), 1, false);
        effectView.bindProcessor(beautyHandler.getBeautyProcessor(), BeautyCameraActivity::handleTjInfo);
        stickerList = new StickRecyclerView(this);
        stickerList.setStickCallback(this::addStickerImage);
        binding.controlPanel.addModeView(stickerList, SizeUtils.dp2px(135), 2, true);
        //拉取贴纸
        StickApi.fetchStickers(new ResultCallback<List<StickInfo>>() {
            @Override
            public void onSuccess(List<StickInfo> stickInfos) {
                stickerList.setData(stickInfos);
            }

            @Override
            public void onError(int netErrno, String msg) {
            }
        });
        // 动态调整摄像头对应的Container的高度，少一侧黑边
        int[] size = beautyHandler.getFrameSize();
        // Fits the sticker container to the camera frame's aspect ratio, short side over long
        // side. For a 1280x720 frame the ratio is 720/1280 = 0.5625, so on a 1080-pixel-wide
        // screen the container becomes 1080x1920. The default 0.5625 is used while the frame size
        // is not yet positive.
        int frameWidth = size[0];
        int frameHeight = size[1];
        float ratio = 0.5625f;
        if (frameWidth > 0 && frameHeight > 0) {
            if (frameHeight > frameWidth) {
                ratio = (float) frameWidth / (float) frameHeight;
            } else {
                ratio = (float) frameHeight / (float) frameWidth;
            }
        }


        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.stickerContainer.getLayoutParams();
        lp.height = (int) (ScreenUtils.getScreenWidth() / ratio);
        lp.width = ScreenUtils.getScreenWidth();
        binding.stickerContainer.setLayoutParams(lp);
        EventTracker.onEvent("101300", "展现_美颜相机");
    }

    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.switchButton.setOnClickListener(this::onSwitchClick);
        binding.retakeButton.setOnClickListener(this::onRetakeClick);
        // Consumes taps on the preview layer so they do not reach the camera views beneath it.
        binding.previewLayout.setOnClickListener(BeautyCameraActivity::onEmptyClick);

        binding.controlPanel.getChooseBtn().setOnClickListener(this::onChooseClick);

    }

    @Override
    protected void initView() {
        /*
            初始化Immersion Bar
        */
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.G6)
                .init();
        binding.controlPanel.setCameraGridView(binding.gridView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is checked only after the result code, so a cancelled pick is dropped
        // silently.
        if (resultCode == RESULT_OK || resultCode == RESULT_SAVED) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data == null) {
                    return;
                }
                Uri Uri = data.getData();
                // The picked content URI is resolved to a file path so the file can be checked for
                // existence and extension before it is handed on.
                String path = MiscUtil.getFileAbsolutePath(this, Uri);
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtils.showShort("图片不存在");
                    return;
                }
                boolean isImage = isImageFile(path);
                if (!isImage) {
                    ToastUtils.showShort("请选择图片文件");
                    return;
                }

                // Unlike openSaveScreen, this passes is_from_camera and not needDelete, so the
                // user's gallery file is never deleted; backing out of the save screen still
                // starts a new camera screen.
                Intent intent = new Intent(this, BeautySaveActivity.class);
                intent.putExtra("is_from_camera", true);
                intent.setData(data.getData());
                startActivity(intent);
                beautyHandler.pauseRender();
                beautyHandler.release();
                finish();

            }
        }
    }

    /**
     * Every preview frame is forwarded to drawFrame with the camera height passed as the texture
     * width and the camera width as the texture height, and with the identity matrix in place of
     * the supplied MVP matrix.
     */
    public void onPreviewFrame(
            int texId, byte[] buffer, int textureId, int cameraWidth, int cameraHeight,
            float[] mvpMatrix, float[] texMatrix, long timeStamp
    ) {
        drawFrame(texId, com.faceunity.gles.core.GlUtil.IDENTITY_MATRIX, texMatrix, cameraHeight, cameraWidth);
    }

    /**
     * While a captured photo is shown, back discards it instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.previewLayout.getVisibility() == View.VISIBLE) {
            resetPreview();
        } else {
            beautyHandler.pauseRender();
            super.onBackPressed();
        }
    }

    /**
     * beautyHandler is null until initData runs, hence the checks here and in onPause and
     * onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (beautyHandler != null) {
            beautyHandler.release();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (beautyHandler != null) {
            beautyHandler.pauseRender();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPermission("android.permission.CAMERA", this::onCameraPermission);
        if (beautyHandler != null) {
            // A visible captureImage means the screen was left mid-capture, so the existing
            // manager is resumed. Otherwise the camera orientation is reset and mirroring is
            // forced on. Either way captureImage ends up hidden.
            if (binding.captureImage.getVisibility() == View.VISIBLE) {
                beautyHandler.onResume();
            } else {
                beautyHandler.setCameraOrientation(this, 1);
                beautyHandler.getBeautyProcessor().getRenderConfig().setMirror(true);
            }
        }
        binding.captureImage.setVisibility(View.GONE);
    }

    /**
     * Returns immediately on most frames. pendingCapture is cleared before the read starts, so at
     * most one read is started per shutter tap.
     */
    protected void drawFrame(int mTextureId, float[] mvpMatrix, float[] texMatrix, final int texWidth, final int texHeight) {
        if (!pendingCapture) {
            return;
        }
        pendingCapture = false;

        com.faceunity.utils.BitmapUtil.glReadBitmap(
                mTextureId, texMatrix, mvpMatrix, texWidth, texHeight, captureCallback, false);

    }

    // 拍摄的回调
    protected BitmapUtil.OnReadBitmapListener captureCallback = new BitmapUtil.OnReadBitmapListener() {
        // The raw frame is shown at once as a frozen image while the sticker overlay and file
        // write finish.
        private void showBitmap(Bitmap bitmap) {
            binding.captureImage.setVisibility(View.VISIBLE);
            binding.captureImage.setImageBitmap(bitmap);
        }

        private void showSavedPath(String path) {
            showCapturedPicture(path);
        }

        // Runs off the main thread, so every view change is posted to it. isTakingPicture is
        // cleared at the end on success and on failure alike, which re-enables the shutter.
        @Override
        public void onReadBitmapListener(Bitmap bmp) {

            final Bitmap captured = bmp;
            AsyncTasks.runOnMain(() -> showBitmap(captured));
            if (sticker != null) {
                Bitmap src = sticker.getBitmap();
                //获取原图和张贴原图的偏移，进行位移放大缩小缩放旋转处理
                Matrix m = new Matrix(sticker.getBitmapMatrix());
                //src位图和bm原图的缩放比例
                float s = (float) PREVIEW_HEIGHT / (float) ScreenUtils.getScreenWidth();
                // The sticker's on-screen matrix is scaled by PREVIEW_HEIGHT over the screen
                // width. On a 720-pixel-wide screen s is 1.5, so a sticker 100 pixels from the
                // left edge lands 150 pixels from the left in the captured bitmap.
                m.postScale(s, s);
                bmp = BitmapUtil.a(bmp, src, m, 255, false);
            }
            // Captures go to an app-private cache folder first and are only copied to the photo
            // folder when the user taps Save.
            String save_dir = PathUtils.getExternalAppCachePath() + "/take_pic";
            FileUtils.createOrExistsDir(save_dir);
            final String save_url = MiscUtil.saveBitmap(bmp, save_dir, MiscUtil.getCurrentPhotoName());

            // When writing fails, the frozen capture is hidden again, and isTakingPicture is still
            // cleared so the shutter works again.
            if (save_url != null) {
                runOnUiThread(() -> showSavedPath(save_url));
            } else {
                AsyncTasks.runOnMain(() -> binding.captureImage.setVisibility(View.GONE));
            }
            isTakingPicture = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_camere;
    }

    /**
     * The binding is inflated and set as the content here; every other method reaches its views
     * through it.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        binding = ActivityBeautyCamereBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
