/*
 * Shows step-by-step highlight overlays on an Activity using the guideview library. Each public
 * method is one step: it dims the screen around a target view and attaches one or two tip
 * components. GuideUtils is a single shared instance, and its guide field holds the overlay
 * created most recently. Every step sends the overlay's dismissal to OnGuideListener.onNext, so
 * callers chain steps by showing the next one from that callback. The wait, to-push and store-one
 * steps also pass the created Guide and the listener to their component after creation.
 */
package com.zs.jianzhi.utils;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;

public class GuideUtils {

    private final String TAG = "[GuideUtils]";
    /**
     * Each show method replaces this, so it always refers to the last overlay created, whichever
     * step that was.
     */
    private Guide guide;

    /**
     * This is the initialization-on-demand holder idiom. The instance is built the first time
     * getInstance touches GuideHolder, and JVM class initialization ensures that happens once,
     * even across threads.
     */
    private static class GuideHolder {
        private static GuideUtils instance = new GuideUtils();
    }

    public static GuideUtils getInstance() {
        return GuideHolder.instance;
    }

    /**
     * Shows the wait step on targetView with TaskWaitComponent as its tip. Most steps share these
     * settings: mask alpha 150 of 255, no auto-dismiss, no outside touches, highlight corner 1 and
     * padding 5. Only the padding changes between steps, to 10 in showGuideView1 and
     * showGuideView2.
     */
    public void showGuideView(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            // Whatever closes this overlay, the caller is told to advance. The next step is chosen
            // by the caller, not here.
            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        // The component is added to the builder before createGuide, but the Guide it needs only
        // exists afterwards. That is why setGuideView comes after createGuide. StoreOneComponent
        // uses the same wiring to call onSkip and dismiss from its skip button.
        TaskWaitComponent taskWaitComponent = new TaskWaitComponent();
        builder.addComponent(taskWaitComponent);
        guide = builder.createGuide();
        taskWaitComponent.setGuideView(guide);
        taskWaitComponent.setOnGuideListener(onGuideListener);
        // This is set on every step after createGuide and before show, the same order in all eight
        // methods.
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * Same shape as showGuideView, but with TaskInfoComponent and padding 10 around the target.
     * The component is never given the Guide or the listener.
     */
    public void showGuideView1(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });
        TaskInfoComponent taskInfoComponent = new TaskInfoComponent();
        builder.addComponent(taskInfoComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * TaskFinishComponent tip with padding 10. Like showGuideView1, the component receives neither
     * the Guide nor the listener.
     */
    public void showGuideView2(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        TaskFinishComponent taskFinishComponent = new TaskFinishComponent();
        builder.addComponent(taskFinishComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * TaskToPushComponent tip with padding 5. It is wired like showGuideView, with the component
     * receiving the Guide and listener only after createGuide returns.
     */
    public void showGuideView3(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        TaskToPushComponent taskToPushComponent = new TaskToPushComponent();
        builder.addComponent(taskToPushComponent);
        guide = builder.createGuide();
        taskToPushComponent.setGuideView(guide);
        taskToPushComponent.setOnGuideListener(onGuideListener);
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * The only step with two tips. PushTaskTopComponent is anchored above the target and
     * PushTaskBottomComponent below it, both end-aligned. Neither one gets the Guide or the
     * listener.
     */
    public void showGuideView4(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        PushTaskTopComponent pushTaskTopComponent = new PushTaskTopComponent();
        builder.addComponent(pushTaskTopComponent);
        PushTaskBottomComponent pushTaskBottomComponent = new PushTaskBottomComponent();
        builder.addComponent(pushTaskBottomComponent);

        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * StoreOneComponent tip below the target. After createGuide it receives the Guide and
     * listener, which its skip image uses to call onSkip and then dismiss.
     */
    public void showGuideView5(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        StoreOneComponent storeOneComponent = new StoreOneComponent();
        builder.addComponent(storeOneComponent);
        guide = builder.createGuide();
        storeOneComponent.setGuideView(guide);
        storeOneComponent.setOnGuideListener(onGuideListener);
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * StoreTwoComponent tip, anchored above the target. It is not given the Guide or the listener.
     */
    public void showGuideView6(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        StoreTwoComponent storeTwoComponent = new StoreTwoComponent();
        builder.addComponent(storeTwoComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }

    /**
     * StoreThreeComponent tip, anchored below the target. It is not given the Guide or the
     * listener.
     */
    public void showGuideView7(final Activity activity, View targetView, final OnGuideListener onGuideListener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setAutoDismiss(false)
                .setOutsideTouchable(false)
                .setHighTargetCorner(1)
                .setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                onGuideListener.onNext();
            }
        });

        StoreThreeComponent storeThreeComponent = new StoreThreeComponent();
        builder.addComponent(storeThreeComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(activity);
    }


    /**
     * Callbacks for a guide step. onNext fires from every step's onDismiss. Of the components
     * shown, onSkip is only called by StoreOneComponent's skip image.
     */
    public interface OnGuideListener {
        void onNext();
        void onSkip();
    }
}
