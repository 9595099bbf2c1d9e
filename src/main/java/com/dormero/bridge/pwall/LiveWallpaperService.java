package com.dormero.bridge.pwall;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.noah.flownotify.NewFlowNotification;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import unnamed.DisplayUnits;
import unnamed.LaunchRecorder;
import unnamed.StringDecoder;
import unnamed.MainThread;
import unnamed.KeyValueStore;
import unnamed.WidgetRegistry;
import unnamed.ActivityStarter;
import unnamed.WallpaperRepository;
import unnamed.DelaySwitch;
import unnamed.ClockPrefs;
import unnamed.AppConfig;
import unnamed.EventTracker;

public class LiveWallpaperService extends WallpaperService implements LifecycleOwner {
    public static final String TAG = StringDecoder.decode("");
    public static final int touchMargin = DisplayUnits.dpToPx(8.0f);
    public static int breathIndex = 0;
    public static boolean isRunning = false;
    //吸气/呼吸
    public static final int[] breathDrawables = new int[]{
            R.drawable.pwall_breath_1, R.drawable.pwall_breath_2
    };
    public final ServiceLifecycleDispatcher lifecycleDispatcher = new ServiceLifecycleDispatcher(this);
    public Bitmap wallpaperBitmap;
    public boolean isReady = false;
    public Random random = new Random();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleDispatcher.getLifecycle();
    }

    @Override
    public void onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate();
        super.onCreate();
        String msg = StringDecoder.decode("") + Thread.currentThread().getName();
        wallpaperBitmap = WallpaperRepository.getInstance().loadWallpaper(Utils.getApp());
        isRunning = true;
        ClockPrefs.setStartTime(0);
    }

    @Override
    public Engine onCreateEngine() {
        StringDecoder.decode("");
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy();
        super.onDestroy();
        isRunning = false;
        StringDecoder.decode("");
        KeyValueStore.putBoolean(StringDecoder.decode(""), false);
    }

    @CallSuper
    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        lifecycleDispatcher.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }

    @CallSuper
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class LiveEngine extends Engine {
        public boolean visible;
        public Rect clockRect = new Rect();
        public boolean surfaceDestroyed = false;
        public boolean canvasLocked = false;
        public MediaPlayer mediaPlayer;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public long lastActionTime = 0;
        public int badgeNumber = 0;//随机数
        public long delayMillis = 24 * 60 * 60 * 1000L; //间隔时间
        public String timeOfDay = "";
        public SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        public String dateString = dateFormat.format(new Date());//刷新时间
        public float touchStartY = 0;
        public boolean touchOnClock = false;
        public boolean dragging = false;
        public SurfaceViewTemplate template;
        public final Context appContext;
        public boolean isPaused = false;

        public LiveEngine(@NonNull Context appContext) {
            this.appContext = appContext;
        }

        private void redrawTemplate() {
            if (template != null && visible && !surfaceDestroyed) {
                template.drawFrame();
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            StringDecoder.decode("");
            String msg1 = StringDecoder.decode("") + isPreview();
            recreateTemplate();
            clockRect.left = ScreenUtils.getScreenWidth() - DisplayUnits.dpToPx(62.0f) - DisplayUnits.dpToPx(17.0f);
            clockRect.top = ScreenUtils.getScreenHeight() - DisplayUnits.dpToPx(200.0f);
            clockRect.right = clockRect.left + DisplayUnits.dpToPx(30.0f);
            clockRect.bottom = clockRect.top + DisplayUnits.dpToPx(54);
            if (!isPreview()) {
                WallpaperRepository.getInstance().init(LiveWallpaperService.this);
                postRedraw();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceDestroyed = false;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            releasePlayer();

            NewFlowNotification.setInPreview(false);
            WidgetRegistry.INSTANCE.setActive(true);

            String msg = StringDecoder.decode("");
            String msg2 = StringDecoder.decode("");
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (isPreview()) return;
            final int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_DOWN) {
                touchStartY = event.getY();
                touchOnClock = isOnClock(event);
            }
            if (action == MotionEvent.ACTION_MOVE && touchOnClock) {
                float dy = (event.getY() - touchStartY);
                int h = clockRect.height();
                int newTop = (int) event.getY();
                dragging = true;
                if (Math.abs(dy) < DisplayUnits.dpToPx(5.0f)) {
                    String msg = StringDecoder.decode("");
                    String msg3 = StringDecoder.decode("");
                    dragging = false;
                    return;
                }
                if (newTop < ScreenUtils.getScreenHeight() / 4) {
                    newTop = ScreenUtils.getScreenHeight() / 4;
                }
                if (newTop > ScreenUtils.getScreenHeight() - DisplayUnits.dpToPx(200.0f)) {
                    newTop = ScreenUtils.getScreenHeight() - DisplayUnits.dpToPx(200.0f);
                }
                clockRect.top = newTop;
                clockRect.bottom = newTop + h;
                SurfaceHolder holder = getSurfaceHolder();
                if (holder != null) {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        String msg = StringDecoder.decode("");
                        String msg3 = StringDecoder.decode("") + clockRect.toString();
                        try {
                            drawWallpaper(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                if (isOnClock(event) && !dragging && isReady) {
                    if (!isCooldownOver()) {
                        return;
                    }
                    if (DelaySwitch.INSTANCE.isEnabled()) {
                        MainThread.postDelayed(() -> {
                            if (KeyValueStore.getBoolean(StringDecoder.decode(""))) {
                                openPage();
                            }
                        }, delayMillis);
                    } else {
                        openPage();
                    }
                }
                touchOnClock = false;
                dragging = false;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            super.onVisibilityChanged(visible);
            String msg = StringDecoder.decode("");
            String msg2 = StringDecoder.decode("") + visible;

            dateString = dateFormat.format(new Date());//刷新时间
            postRedraw();

            NewFlowNotification.setInPreview(isPreview());
            WidgetRegistry.INSTANCE.setActive(!isPreview());
        }

        public final void drawClock(Canvas canvas) {
            canvas.save();
            long timeMillis = ClockPrefs.getLastOpenTime();
            boolean longSinceLastOpen = (System.currentTimeMillis() - timeMillis) > (15 * 60 * 1000);
            if (longSinceLastOpen) {
                Bitmap bitmap = loadTimeBitmap(getResources());
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, clockRect.left, clockRect.top, paint);
                    drawBadge(canvas);
                    bitmap.recycle();
                    isReady = true;
                } else {
                    isReady = false;
                }
                paint.setStyle(Paint.Style.FILL);

                //上报
                EventTracker.trackShow(StringDecoder.decode(""), dateString, StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), timeOfDay);
            }
            canvas.restore();
        }

        public final void drawBadge(Canvas canvas) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= 18) {
                if (badgeNumber == 0) {
                    badgeNumber = random.nextInt(5) + 1;
                }
                paint.setAntiAlias(true);
                paint.setColor(Color.RED);
                canvas.drawCircle(
                        clockRect.right - DisplayUnits.dpToPx(2.0f),
                        clockRect.top + DisplayUnits.dpToPx(2.0f),
                        DisplayUnits.dpToPx(6.0f),
                        paint
                );
                paint.setColor(Color.WHITE);
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(DisplayUnits.dpToPx(9.0f));
                canvas.drawText(
                        badgeNumber + "",
                        clockRect.right - DisplayUnits.dpToPx(2.0f),
                        clockRect.top + DisplayUnits.dpToPx(5.0f),
                        paint
                );
            }
        }

        public final Bitmap loadTimeBitmap(Resources resources) {
            if (getBreathIndex() >= 1) {
                setBreathIndex(0);
            } else {
                nextBreathIndex();
            }

            Bitmap scaled = null;
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour < 12) {
                scaled = scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.pwall_parcel), DisplayUnits.dpToPx(62.0f), DisplayUnits.dpToPx(62.0f));
                clockRect.left = ScreenUtils.getScreenWidth() - DisplayUnits.dpToPx(62.0f) - DisplayUnits.dpToPx(17.0f);
                clockRect.right = clockRect.left + DisplayUnits.dpToPx(62.0f);
                clockRect.bottom = clockRect.top + DisplayUnits.dpToPx(62.0f);
                timeOfDay = StringDecoder.decode("");
            } else if (hour < 18) {
                scaled = scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.pwall_sao), DisplayUnits.dpToPx(62.0f), DisplayUnits.dpToPx(62.0f));
                clockRect.left = ScreenUtils.getScreenWidth() - DisplayUnits.dpToPx(62.0f) - DisplayUnits.dpToPx(17.0f);
                clockRect.right = clockRect.left + DisplayUnits.dpToPx(62.0f);
                clockRect.bottom = clockRect.top + DisplayUnits.dpToPx(62.0f);
                timeOfDay = StringDecoder.decode("");
            } else {
                scaled = scaleBitmap(BitmapFactory.decodeResource(resources, breathDrawables[getBreathIndex()]), DisplayUnits.dpToPx(62.0f), DisplayUnits.dpToPx(62.0f));
                clockRect.left = ScreenUtils.getScreenWidth() - DisplayUnits.dpToPx(62.0f) - DisplayUnits.dpToPx(17.0f);
                clockRect.right = clockRect.left + DisplayUnits.dpToPx(62.0f);
                clockRect.bottom = clockRect.top + DisplayUnits.dpToPx(62.0f);
                timeOfDay = StringDecoder.decode("");
            }

            return scaled;
        }

        public final void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public final boolean isCooldownOver() {
            long now = System.currentTimeMillis();
            long interval = 2000;
            return (now - lastActionTime > interval); // 2秒内不可再触发
        }

        public final boolean isOnClock(MotionEvent event) {
            return event.getY() >= (clockRect.top - touchMargin) && event.getY() <= (clockRect.bottom + touchMargin)
                    && event.getX() >= (clockRect.left - touchMargin) && event.getX() <= (clockRect.right + touchMargin);
        }

        public final void openPage() {
            ClockPrefs.setLastOpenTime(System.currentTimeMillis());
            lastActionTime = System.currentTimeMillis();
            badgeNumber = 0;
            isReady = false;
            postOpenPage(timeOfDay);
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), timeOfDay);
        }

        public void drawWallpaper(Canvas canvas) {
            canvas.save();
            paint.reset();
            WallpaperRepository.getInstance().refresh(appContext);
            wallpaperBitmap = WallpaperRepository.getInstance().getWallpaper();
            if (wallpaperBitmap == null) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(LiveWallpaperService.this.getApplicationContext());
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            }
            canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            // 绘制时钟
            if (DelaySwitch.INSTANCE.isEnabled()) {
                MainThread.postDelayed(() -> {
                    if (KeyValueStore.getBoolean(StringDecoder.decode(""))) {
                        // the canvas above was posted long ago: draw on a new one
                        SurfaceHolder holder = getSurfaceHolder();
                        Canvas laterCanvas = holder.lockCanvas();
                        if (laterCanvas != null) {
                            try {
                                laterCanvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                                drawClock(laterCanvas);
                            } finally {
                                holder.unlockCanvasAndPost(laterCanvas);
                            }
                        }
                    }
                }, delayMillis);
            } else {
                drawClock(canvas);
            }
            canvas.restore();
        }

        public final void postRedraw() {
            MainThread.post(() -> redrawTemplate());
        }

        public final void recreateTemplate() {
            if (template != null) {
                template.detachFromWindow();
                template = null;
            }
            template = new SurfaceViewTemplate(appContext);
        }

        public class SurfaceViewTemplate extends SurfaceView implements SurfaceHolder.Callback {
            public SurfaceHolder holder;
            public Canvas canvas;

            public LottieDrawable animation;
            public LottieDrawable bannerAnimation;

            public SurfaceViewTemplate(Context context) {
                this(context, null);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public SurfaceViewTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            @Override
            public SurfaceHolder getHolder() {
                return LiveEngine.this.getSurfaceHolder();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                String msg1 = StringDecoder.decode("");
                String msg2 = StringDecoder.decode("");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                String msg1 = StringDecoder.decode("");
                String msg2 = StringDecoder.decode("");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (animation != null) {
                    animation.cancelAnimation();
                    animation.clearComposition();
                    animation = null;
                }
                if (bannerAnimation != null) {
                    bannerAnimation.cancelAnimation();
                    bannerAnimation.clearComposition();
                    bannerAnimation = null;
                }
            }

            public void drawFrame() {
                try {
                    holder = getHolder();
                    if (holder == null) return;
                    holder.addCallback(this);
                    if (!canvasLocked) {
                        canvas = holder.lockCanvas();
                        canvasLocked = canvas != null;
                    }
                    // 绘制背景、动画等
                    if (canvas != null) {
                        if (isPreview()) {
                            KeyValueStore.putBoolean(StringDecoder.decode(""), true);

                            String msg1 = StringDecoder.decode("");
                            String msg2 = StringDecoder.decode("");
                            drawStaticWallpaper();
                            drawAnimation(canvas);
                        }
                        if (!isPreview()) {
                            //预览不会显示闹钟
                            KeyValueStore.putBoolean(StringDecoder.decode(""), false);
                            String msg1 = StringDecoder.decode("");
                            String msg2 = StringDecoder.decode("");
                            drawWallpaper(canvas);
                            MainThread.postDelayed(() -> postRedraw(), 1 * 60 * 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (canvasLocked && canvas != null && holder != null) {
                            holder.unlockCanvasAndPost(canvas);
                            canvasLocked = false;
                        }
                    } catch (Exception e) {
                    }
                }
            }

            public final void drawStaticWallpaper() {
                wallpaperBitmap = WallpaperRepository.getInstance().loadWallpaper(Utils.getApp());
                canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
            }

            public final void drawAnimation(Canvas canvas) {
                canvas.save();
                if (animation != null) {
                    animation.cancelAnimation();
                    animation.clearComposition();
                    animation = null;
                }
                animation = new LottieDrawable();
                animation.enableMergePathsForKitKatAndAbove(true);
                animation.setCallback(this);
                animation.setScale(0.5f);
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(""));
                animation.setComposition(result.getValue());
                animation.setRepeatCount(ValueAnimator.INFINITE);
                this.canvas.translate(ScreenUtils.getScreenWidth() - animation.getIntrinsicWidth(), ScreenUtils.getScreenHeight() - animation.getIntrinsicHeight());
                animation.addAnimatorUpdateListener(animator -> {
                    if (LiveEngine.this.isPreview() && LiveEngine.this.isVisible() && !surfaceDestroyed) {
                        drawAnimationFrame();
                    }
                });
                animation.draw(canvas);
                canvas.restore();
                animation.start();
            }

            public void detachFromWindow() {
                super.onDetachedFromWindow();
            }

            // 动画每帧回调时重绘壁纸和动画
            public final void drawAnimationFrame() {
                SurfaceHolder holder = this.holder;
                if (holder == null) {
                    StringDecoder.decode("");
                    return;
                }
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas == null) {
                        return;
                    }
                    wallpaperBitmap = WallpaperRepository.getInstance().loadWallpaper(appContext);
                    canvas.drawBitmap(wallpaperBitmap, 0, 0, null);
                    if (animation != null) {
                        canvas.save();
                        canvas.translate(ScreenUtils.getScreenWidth() - animation.getIntrinsicWidth() - DisplayUnits.dpToPx(140.0f),
                                ScreenUtils.getScreenHeight() - animation.getIntrinsicHeight() - DisplayUnits.dpToPx(60.0f));
                        animation.draw(canvas);
                        canvas.restore();
                    }
                    if (bannerAnimation != null) {
                        canvas.save();
                        canvas.translate(ScreenUtils.getScreenWidth() / 2.0f - bannerAnimation.getIntrinsicWidth() / 2.0f, 40.0f);
                        bannerAnimation.draw(canvas);
                        canvas.restore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    public static int getBreathIndex() {
        return breathIndex;
    }

    public static int setBreathIndex(int value) {
        return breathIndex = value;
    }

    public static int nextBreathIndex() {
        return breathIndex++;
    }

    public static Bitmap scaleBitmap(Bitmap original, int width, int height) {
        if (original == null) return null;
        int w = original.getWidth();
        int h = original.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / w, (float) height / h);
        return Bitmap.createBitmap(original, 0, 0, w, h, matrix, true);
    }

    public final void postOpenPage(String timeOfDay) {
        MainThread.post(() -> openPageActivity(timeOfDay));
    }

    private void openPageActivity(String timeOfDay) {
        Intent topIntent = new Intent();
        topIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        topIntent.setAction(StringDecoder.decode(""));
        topIntent.putExtra(StringDecoder.decode(""), timeOfDay);
        topIntent.setData(Uri.parse(StringDecoder.decode("") + AppUtils.getAppPackageName() + StringDecoder.decode("") + timeOfDay));
        startActivity(topIntent);
        MainThread.postDelayed(() -> launchRoutedPage(timeOfDay), 1000L);
    }


    private void launchRoutedPage(String timeOfDay) {
        long lastOpen = LaunchRecorder.INSTANCE.getLastLaunchTime();
        if (System.currentTimeMillis() - lastOpen > 3000) {
            try {
                Intent launchIntent = new Intent(StringDecoder.decode(""));
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                launchIntent.addCategory(StringDecoder.decode(""));
                Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(""));
                LogisticsCenter.completion(postcard);
                Class<?> cls = postcard.getDestination();
                String tag11 = StringDecoder.decode("");
                String msg1 = StringDecoder.decode("") + cls.getCanonicalName();
                if (AppConfig.isDebug()) {
                    ToastUtils.showLong(StringDecoder.decode("") + cls.getSimpleName());
                }
                ComponentName componentName = new ComponentName(getApplicationContext().getPackageName(), cls.getCanonicalName());
                launchIntent.setComponent(componentName);
                launchIntent.putExtra(StringDecoder.decode(""), timeOfDay);
                ActivityStarter.start(launchIntent, true);
            } catch (Exception e) {
            }
        }
    }

}
