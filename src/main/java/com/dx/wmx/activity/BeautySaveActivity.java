/*
 * Edits a single still image with beauty effects and an optional sticker, then saves the result.
 * The image comes from the intent data URI and is drawn by a PhotoRenderer on a GLSurfaceView.
 * Each frame passes through the FURenderer in onDrawFrame and then into processFrame, which reads
 * the processed texture once after startSave has armed it, draws the sticker over it, writes it to
 * the photo folder, and goes back two seconds later. onBackPressed deletes a camera capture when
 * needDelete is set and reopens the camera screen for images that came from it.
 */
package com.dx.wmx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.ui.EffectViewTakePic;
import com.dao.beauty.ui.camera.ImageSticker;
import com.dx.wmx.R;
import com.dx.wmx.data.bean.StickInfo;
import com.dx.wmx.databinding.ActivityBeautySaveBinding;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.http.StickApi;
import com.dx.wmx.tool.common.AsyncTasks;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.view.StickRecyclerView;
import com.faceunity.FURenderer;
import com.faceunity.renderer.PhotoRenderer;
import com.faceunity.utils.Constant;
import com.faceunity.utils.MiscUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.List;

import app.core.OnStickerClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import app.core.EventTracker;

/**
 * Receives surface and draw callbacks from the PhotoRenderer and accelerometer readings that set
 * the face-tracking orientation.
 */
public class BeautySaveActivity extends BasePermissionActivity implements
        PhotoRenderer.OnRendererStatusListener, FURenderer.OnTrackingStatusChangedListener, SensorEventListener {
    private ActivityBeautySaveBinding binding;
    private PhotoRenderer renderer;
    private String imagePath;
    private FURenderer beautyEngine;
    private EffectViewTakePic effectView;
    private StickRecyclerView stickerList;
    private ImageSticker sticker;

    private static void handleTjInfo(TjInfo tjInfo) {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSavePermission(Boolean aBoolean) {
        if (!aBoolean) {
            return;
        }
        startSave();
    }

    /**
     * The button's label doubles as the saved state: once it reads the success text, further taps
     * do nothing.
     */
    private void onSaveClick(View view) {
        if(!binding.controlPanel.getTakeBtn().getText().toString().equals("保存成功")){

            EventTracker.onEvent("101303", "图片处理_点击保存");
            requestPermission(CommonUtils.getStoragePermission(), this::onSavePermission);
        }
    }


    /**
     * Replaces any existing sticker with a new one centred in the container; deleting it clears
     * the field so saving skips the overlay.
     */
    private void addStickerImage(String localPath) {
        binding.stickerContainer.removeAllViews();
        Bitmap image = ImageUtils.getBitmap(localPath);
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

    @Override
    public void onTrackStatusChanged(int type, int status) {

    }

    /**
     * The engine's GL resources follow the photo surface's lifetime.
     */
    @Override
    public void onSurfaceCreated() {
        beautyEngine.onSurfaceCreated();
    }

    @Override
    public void onSurfaceDestroy() {
        beautyEngine.onSurfaceDestroyed();
    }

    @Override
    public void onSurfaceChanged(int viewWidth, int viewHeight) {
    }

    /**
     * saving blocks a second save until the current read has finished; pendingCapture is consumed
     * by processFrame on the render thread.
     */
    private volatile boolean saving = false;
    private volatile boolean pendingCapture = false;

    /**
     * Called for every rendered frame from onDrawFrame. It grabs the texture only once per startSave,
     * clearing pendingCapture first.
     */
    public void processFrame(int texId, final int width, final int height) {
        if (!pendingCapture) {
            return;
        }
        pendingCapture = false;

        com.faceunity.utils.BitmapUtil.glReadBitmap(
                texId, PhotoRenderer.IMG_DATA_MATRIX, PhotoRenderer.ROTATE_90, width, height, new com.faceunity.utils.BitmapUtil.OnReadBitmapListener() {

                    private void goBack() {
                        onBackPressed();
                    }

                    private void onSaved(String saveUrl) {
                        ToastUtils.showShort("保存成功");
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveUrl)));
                        BeautySaveActivity.this.sendBroadcast(intent);
                        binding.controlPanel.getTakeBtn().setText("保存成功");
                        AsyncTasks.runDelayed(2000, this::goBack);
                    }

                    @Override
                    public void onReadBitmapListener(Bitmap bmp) {
                        // The sticker matrix is in container pixels and is scaled by image width
                        // over container width. For a 2160-pixel-wide image in a 1080-pixel-wide
                        // container s is 2, so a sticker 50 pixels from the left lands 100 pixels
                        // from the left in the saved image.
                        int surfaceHeight = binding.stickerContainer.getHeight();
                        if (sticker != null) {
                            Bitmap src = sticker.getBitmap();
                            //获取原图和张贴原图的偏移，进行位移放大缩小缩放旋转处理
                            Matrix m = new Matrix(sticker.getBitmapMatrix());
                            //src位图和bm原图的缩放比例
                            float s = (float) (bmp.getWidth()) / (float) binding.stickerContainer.getWidth();
                            m.postScale(s, s);
                            bmp = com.faceunity.utils.BitmapUtil.a(bmp, src, m, 255, false);

                        }
                        // When writing fails there is no message and the button stays as it was,
                        // but saving is still cleared so the user can retry.
                        final String saveUrl = MiscUtil.saveBitmap(bmp, Constant.PHOTO_FILE_PATH, MiscUtil.getCurrentPhotoName());
                        if (saveUrl != null) {
                            runOnUiThread(() -> onSaved(saveUrl));
                        }
                        saving = false;
                    }
                }, false);
    }

    /**
     * Only arms the flags; the save happens when the next frame reaches processFrame.
     */
    public void startSave() {
        if (saving) {
            return;
        }
        pendingCapture = true;
        saving = true;
    }

    /**
     * The captured texture is the engine's output, so the saved image includes every effect
     * currently applied. Landmarks are fetched into the shared buffer only when drawing them is
     * enabled.
     */
    @Override
    public int onDrawFrame(int photoTexId, int photoWidth, int photoHeight) {
        int texId = beautyEngine.onDrawFrame(photoTexId, photoWidth, photoHeight);
        processFrame(texId, photoWidth, photoHeight);
        if (com.faceunity.renderer.BaseCameraRenderer.ENABLE_DRAW_LANDMARKS) {
            beautyEngine.getLandmarksData(0, faceDataBuffer);
            renderer.setLandmarksData(faceDataBuffer);
        }
        return texId;
    }

    /**
     * Shows the error on the UI thread and leaves the screen 1.5 seconds later.
     */
    @Override
    public void onLoadPhotoError(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(s);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 1500);

            }
        });
    }

    /**
     * needDelete is set when the image is a cache capture from the camera; fromCamera is set for a
     * gallery pick made on the camera screen. Either one makes back reopen the camera.
     */
    boolean fromCamera = false;
    boolean needDelete =false;

    @Override
    protected void initData() {
        // A missing URI, or one that cannot be turned into a file, ends the screen before any
        // renderer exists.
        Uri data = getIntent().getData();
        needDelete = getIntent().getBooleanExtra("needDelete", false);
        fromCamera = getIntent().getBooleanExtra("is_from_camera", false);

        File imageFile = data == null ? null : UriUtils.uri2File(data);
        if (imageFile == null) {
            ToastUtils.showShort("图片地址有误，请检查后重试");
            finish();
            return;
        } else {
            imagePath = imageFile.getAbsolutePath();
        }
        // The bitmap is decoded only to learn its size and is recycled at once; the renderer loads
        // the image again from imagePath.
        Bitmap bitmap = ImageUtils.getBitmap(imagePath);
        if (bitmap == null) {
            finish();
            ToastUtils.showShort("获取图片出错，请重试");
            return;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        bitmap.recycle();
        int mScreenWidth = ScreenUtils.getScreenWidth();
        ConstraintLayout.LayoutParams lp;
        float wh_rate;
        // wh_rate is width over height, so it exceeds 1 for landscape images.
        if (height > width) {
            wh_rate = (float) width / (float) height;
        } else {
            wh_rate = (float) width / (float) height;
        }

        // Images narrower than 9:16 keep the layout's height and get a proportionally smaller
        // width. For a 1000x2000 image on a 1080-pixel-wide screen, wh_rate is 0.5 and the width
        // becomes 1920 * 0.5 = 960. Other images fill the screen width, so a 1920x1080 image gets
        // a height of 1080 / 1.777, about 607.
        if (wh_rate < 0.5625) {
            int maxWidth = (int) ((int) (mScreenWidth / 0.5625f) * wh_rate);
            lp = (ConstraintLayout.LayoutParams) binding.stickerContainer.getLayoutParams();
            lp.width = maxWidth;
        } else {
            lp = (ConstraintLayout.LayoutParams) binding.stickerContainer.getLayoutParams();
            lp.width = mScreenWidth;
            lp.height = (int) (mScreenWidth / wh_rate);
        }

        // The EGL client version has to be set before setRenderer, as GLSurfaceView requires. With
        // RENDERMODE_WHEN_DIRTY, frames are drawn only when a render is requested, not
        // continuously.
        binding.glSurfaceView.setEGLContextClientVersion(com.faceunity.gles.core.GlUtil.getSupportGlVersion(this));
        renderer = new PhotoRenderer(imagePath, binding.glSurfaceView, this);
        binding.glSurfaceView.setRenderer(renderer);
        binding.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        beautyEngine = new FURenderer.Builder(this)
                .inputImageFormat(4)
                .setCameraFacing(0)
                .inputImageOrientation(0)
                .p(true)
                .i(0)
                .setOnTrackingStatusChangedListener(this).build();

        effectView = new EffectViewTakePic(this);
        binding.controlPanel.addModeView(effectView, SizeUtils.dp2px(190), 1, false);
        effectView.bindSource(beautyEngine, BeautySaveActivity::handleTjInfo);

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
        EventTracker.onEvent("101302", "展现_图片处理");
    }


    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.controlPanel.getTakeBtn().setOnClickListener(this::onSaveClick);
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
    }


    @Override
    public void onBackPressed() {
        // Guard so the delete and relaunch run once, even if back fires again from the delayed
        // calls in onSaved or onLoadPhotoError.
        if (finishing) {
            return;
        }
        finishing = true;
        // The temporary camera capture is deleted only when needDelete is set, so a picked gallery
        // image is never removed.
        if (!TextUtils.isEmpty(imagePath) && needDelete) {
            FileUtils.delete(imagePath);
        }

        if (fromCamera || needDelete) {
            try {
                Intent intent = new Intent(this, BeautyCameraActivity.class);
                intent.putExtra("aewefasc", true);
                startActivity(intent);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }


    /**
     * Reused on every frame that fetches landmarks, so no buffer is allocated per frame.
     */
    private final float[] faceDataBuffer = new float[150];

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Readings of 3 or less on both x and y are ignored. Otherwise the dominant axis picks the
        // orientation: x gives 0 or 180 degrees, y gives 90 or 270.
        if (Math.abs(x) > 3 || Math.abs(y) > 3) {
            if (Math.abs(x) > Math.abs(y)) { // 1. 左右放向
                beautyEngine.setTrackOrientation(x > 0 ? 0 : 90 * 2);
            } else { // 2. 上下放向
                beautyEngine.setTrackOrientation(y > 0 ? 90 : 270);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The renderer is torn down on every pause and rebuilt in onResume.
     */
    @Override
    protected void onPause() {

        super.onPause();
        renderer.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission result is ignored; the renderer is recreated whether or not it is
        // granted.
        requestPermission(CommonUtils.getStoragePermission(), BeautySaveActivity::onCameraPermission);
        renderer.onCreate();

    }

    private boolean finishing = false;

    private static void onCameraPermission(Boolean aBoolean) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_save;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        binding = ActivityBeautySaveBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
