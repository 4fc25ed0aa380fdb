package app.recorder;

import android.view.View;

import com.facebook.rebound.SpringSystem;

/**
 * 所有录音导出类的通用接口
 */
public interface ExerciseRecorderView extends Switchable {

    /**
     * 获取录音按钮
     *
     * @return 按钮 view
     */
    View getRecordButton();

    /**
     * 获取播放按钮
     *
     * @return 按钮 view
     */
    View getPlayButton();

    /**
     * 叠加显示动画
     */
    void show(SpringSystem springSystem, boolean animated);

    /**
     * The counterpart of show, taking the same arguments.
     */
    void hide(SpringSystem springSystem, boolean animated);


    /**
     * 清除录制的音频
     */
    void reset();


    /**
     * 停止动画表现
     */
    void stopAnimation();

    /**
     * 开始动画表现
     */
    void startAnimation();

    /**
     * 设置基础动画音量大小
     */
    void setVolume(float volume);

    /**
     * Static helpers that fill in omitted arguments for show and hide. The mask says which
     * arguments the caller left out.
     */
    final class DefaultImpls {
        // "animated" falls back to true when bit 1 of the mask is set
        public static void show$default(ExerciseRecorderView view, SpringSystem springSystem, boolean animated, int mask, Object handler) {
            // A non-null handler marks a super call with default arguments. That form cannot be
            // dispatched here, so it throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
            }
            view.show(springSystem, (mask & 2) != 0 ? true : animated);
        }

        public static void hide$default(ExerciseRecorderView view, SpringSystem springSystem, boolean animated, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hide");
            }
            // Same rule as show. For example, mask 2 with animated false still hides
            // animated, and mask 0 passes false through.
            view.hide(springSystem, (mask & 2) != 0 ? true : animated);
        }
    }
}
