/*
 * Reacts to the board-setting popup by saving each choice through PrefsHelper and then applying it
 * to MainActivity's views. These cover the background picture or video, the marquee text's colour,
 * size, typeface and blink, the scroll speed, the rotation and recording. Many handlers write the
 * preference first and read it back when updating views, so what the screen shows is the stored
 * value, not the argument. Size and typeface changes re-target activity.marqueeAnimator and, in
 * portrait, re-position sv_marquee, while speed changes end in activity.changeSpeed(). Popup
 * widgets are reached through the nullable activity.pop_board_setting, so each popup update is
 * skipped when it is null.
 */
package com.fensazo.barrage

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.GlideHelper
import com.fensazo.barrage.widget.BoardSettingPopupWindow
import com.fensazo.barrage.widget.MyTextView

/**
 * Holds only the activity reference; every view is looked up by id with findViewById at each use,
 * so nothing is cached between events.
 */
internal class BoardSettingEventListener(private val activity: MainActivity) :
    BoardSettingPopupWindow.EventListener() {
    /**
     * Paints the same colour as both background and colour filter. ImageView.setColorFilter(int)
     * uses SRC_ATOP, so any picture still loaded is covered by the flat colour. Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse, and by then the value is
     * already saved.
     */
    override fun changeBackgroundColor(textcolor: String) {
        // BACKGROUND_PATH holds either a colour string like this one or a file path from
        // changeBackgroundLocal, and deleteLocal compares against it by plain equality.
        PrefsHelper.getInstance().putString(AppConfig.BACKGROUND_PATH, textcolor);

        (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView).setVisibility(View.VISIBLE);
        (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).setVisibility(
            View.GONE
        );

        (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
            .setBackgroundColor(
                Color.parseColor(textcolor)
            );
        (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
            .setColorFilter(
                Color.parseColor(textcolor)
            );
    }

    /**
     * Resets the picture view to opaque black with a black filter and installs
     * VideoPreparedListener before choosing a branch. A path matching neither branch therefore
     * only turns the picture view black and leaves both views' visibility as it was.
     */
    override fun changeBackgroundLocal(path: String) {
        (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
            .setBackgroundColor(
                Color.parseColor("#ff000000")
            );
        (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
            .setColorFilter(
                Color.parseColor("#ff000000")
            );
        (activity.findViewById<View>(R.id.vv_bg_video) as VideoView)
            .setOnPreparedListener(VideoPreparedListener());
        // The path is saved before its type is checked, so a path matching neither branch is still
        // stored as the background.
        PrefsHelper.getInstance().putString(AppConfig.BACKGROUND_PATH, path);

        // Type is chosen by substring, not by suffix: any path containing "jpg" anywhere counts as
        // a picture, and because the image test runs first, "a.mp4.png" is shown as a picture.
        if (path.contains("jpg") || path.contains("png")) {
            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView).setVisibility(
                View.VISIBLE
            );
            (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).setVisibility(
                View.GONE
            );
            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
                .clearColorFilter();
            // clearColorFilter above removes the black tint set at the top of the method, which
            // would otherwise cover the loaded image; the RoundedCorners radius is 20 pixels.
            GlideHelper.withActivity(activity)
                .load(path)
                .centerCrop()
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(20)
                    )
                )
                .into(
                    activity.findViewById<View>(R.id.iv_bg_pic) as ImageView
                );
        } else if (path.contains("mp4") || path.contains("avi")) {
            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView).setVisibility(
                View.GONE
            );
            (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).setVisibility(
                View.VISIBLE
            );
            (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).setVideoPath(
                path
            );
            (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).start();
        }
    }

    /**
     * Clears the stopped flag and rounds the speed by passing it through activity.df1()'s format
     * and back through toFloat. checkSpeedSelect then refreshes the popup before
     * activity.changeSpeed() runs with the new value stored.
     */
    override fun changeSpeed(speed: Double, view: View) {
        PrefsHelper.getInstance().putBoolean("is_Stop", false);
        val SpeedStr: String = activity.df1().format(speed);
        val Speed: Float = SpeedStr.toFloat();
        PrefsHelper.getInstance().putFloat("Speed", Speed);

        activity.pop_board_setting?.checkSpeedSelect();

        activity.changeSpeed();
    }

    /**
     * Saved under TEXTCOLOR_STR, then applied to the marquee text straight from the argument.
     */
    override fun changeTextColor(textcolor: String) {
        PrefsHelper.getInstance().putString(AppConfig.TEXTCOLOR_STR, textcolor);

        (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTextColor(
            Color.parseColor(textcolor)
        );
    }

    /**
     * The size is stored as a float under testSize and read back. The view gets 4 times it, passed
     * through activity.df() formatting, so a size of 48 requests 192.
     */
    override fun changeTextSize(textsize: Int) {
        PrefsHelper.getInstance().putFloat("testSize", textsize.toFloat());

        (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTextSize(
            activity.df()
                .format(4 * PrefsHelper.getInstance().getFloatWithDefault("testSize", 48f))
                .toFloat()
        );

        // The animator's end value is re-targeted to the marquee's length and whidth_view.
        // Portrait mode then centres the marquee at (screen_width - screen_heigth) / 2, so 1080 by
        // 1920 gives -420. The offset is shifted by a further 100 only when the size is exactly 72
        // and the typeface is listed in str_tftype.
        activity.marqueeAnimator?.setFloatValues(-activity.marqueeLength().toFloat() - activity.getWhidth_view());
        // In portrait rotation the marquee is re-centred horizontally
        if (PrefsHelper.getInstance().getIntWithDefault("RotationType", 1) == 1) {
            (activity.findViewById<View>(R.id.sv_marquee) as HorizontalScrollView).setX(
                (if (PrefsHelper.getInstance().getFloatWithDefault("testSize", 48f) == 72f && activity.str_tftype.contains(
                        PrefsHelper.getInstance().getStringWithDefault("Typeface", "")
                    )
                ) ((activity.screen_width - activity.screen_heigth) / 2) + 100 else (activity.screen_width - activity.screen_heigth) / 2).toFloat()
            );
        }

        // Popup selection marks are refreshed last, after the stored size has changed.
        activity.pop_board_setting?.checkTextSizeSelect();
    }

    /**
     * The font is loaded from the assets under the stored name, so the argument has to be an asset
     * path; Typeface.createFromAsset throws when no such asset exists.
     */
    override fun changeTextTftype(type: String) {
        PrefsHelper.getInstance().putString("Typeface", type);

        (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTypeface(
            Typeface.createFromAsset(
                activity.getAssets(),
                PrefsHelper.getInstance().getString("Typeface")
            )
        );

        activity.pop_board_setting?.checkTextTftype();

        // The end value is -(marqueeLength() + getWhidth_view()), recomputed here after
        // setTypeface so the length is read after the font change.
        activity.marqueeAnimator?.setFloatValues(-activity.marqueeLength().toFloat() - activity.getWhidth_view());
        // With size 72 and a typeface listed in str_tftype, the x offset on a 1080 by 1920 screen
        // is -420 + 100 = -320. Landscape, RotationType 0, leaves the x position untouched.
        if (PrefsHelper.getInstance().getIntWithDefault("RotationType", 1) == 1) {
            (activity.findViewById<View>(R.id.sv_marquee) as HorizontalScrollView).setX(
                (if (PrefsHelper.getInstance().getFloatWithDefault("testSize", 48f) == 72f && activity.str_tftype.contains(
                        PrefsHelper.getInstance().getStringWithDefault("Typeface", "")
                    )
                ) ((activity.screen_width - activity.screen_heigth) / 2) + 100 else (activity.screen_width - activity.screen_heigth) / 2).toFloat()
            );
        }
    }

    /**
     * Writes RotationType 0 before activity.Rotation() and updateView(), so both run with
     * landscape already stored.
     */
    override fun clickLandscape(view: View) {
        PrefsHelper.getInstance().putInt("RotationType", 0);
        activity.Rotation();
        activity.pop_board_setting?.updateView();
    }

    /**
     * Marks the clicked view selected and writes RotationType 1, the value every portrait check in
     * this class compares against, before rotating and refreshing the popup.
     */
    override fun clickPortrait(view: View) {
        view.setSelected(true);
        PrefsHelper.getInstance().putInt("RotationType", 1);
        activity.Rotation();
        activity.pop_board_setting?.updateView();
    }

    /**
     * The dialog is non-cancelable, so only its two buttons close it: negative runs
     * RecordingCancelListener and positive runs RecordingConfirmListener. It is kept in
     * activity.dialog_lp, and the settings popup is dismissed before check_bottom_panel_status
     * runs.
     */
    override fun clickSave(view: View) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity);
        builder.setMessage("点击确定,开始录制,\n点击屏幕,结束录制。");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", RecordingCancelListener(activity));
        builder.setPositiveButton("确定", RecordingConfirmListener(activity));
        activity.dialog_lp = builder.create();
        activity.dialog_lp?.show();

        activity.pop_board_setting?.dismiss();

        activity.check_bottom_panel_status();
    }

    /**
     * Leaves accelerate as the only selected speed button and clears the stopped flag.
     */
    override fun clickSpeedAdd(view: View) {
        PrefsHelper.getInstance().putBoolean("is_Stop", false);
        activity.pop_board_setting?.tv_speed_stop?.setSelected(false);
        activity.pop_board_setting?.tv_speed_normal?.setSelected(false);
        activity.pop_board_setting?.tv_speed_decelerate?.setSelected(false);
        activity.pop_board_setting?.tv_speed_accelerate?.setSelected(true);
        var Speed = PrefsHelper.getInstance().getFloatWithDefault("Speed", 4f);
        // A stored speed of 0 is treated as halted, so the animator is resumed before stepping up;
        // from 0 the new speed is 0.2.
        if (Speed == 0f) {
            activity.marqueeAnimator?.resume();
        }
        // Below 1x step by 0.2, above double it, capped at 10x
        if (Speed < 10) {
            // Worked steps: 0.6 gives 0.8, the default 4 gives 8, 6 gives 12, which is clamped to
            // 10, and 10 or more stays 10.
            if (Speed < 1) {
                // The addition runs in Double and is narrowed back to Float, so 0.2 steps can
                // carry float noise until df1() rounds it below.
                Speed = (Speed + 0.2).toFloat();
            } else if (Speed >= 1) {
                Speed = (Speed * 2);
                if (Speed >= 10) {
                    Speed = 10f;
                }
            }
        } else {
            Speed = 10f;
        }
        // After rounding, the label is built from the stored value plus an x suffix, so 8f shows
        // as 8.0x.
        val SpeedStr: String =
            activity.df1().format(Speed);
        Speed = SpeedStr.toFloat();
        PrefsHelper.getInstance().putFloat("Speed", Speed);

        activity.pop_board_setting?.tv_speed_normal?.setText(
            PrefsHelper.getInstance().getFloatWithDefault("Speed", 4f)
                .toString() + "x"
        );

        // The activity applies the speed only after the preference and label are updated.
        activity.changeSpeed();
    }

    override fun clickSpeedSubtract(view: View) {
        activity.pop_board_setting?.tv_speed_normal?.setSelected(false);
        activity.pop_board_setting?.tv_speed_decelerate?.setSelected(true);
        activity.pop_board_setting?.tv_speed_accelerate?.setSelected(false);
        PrefsHelper.getInstance().putBoolean("is_Stop", false);
        activity.pop_board_setting?.tv_speed_stop?.setSelected(false);
        var Speed = PrefsHelper.getInstance().getFloatWithDefault("Speed", 4f);
        // Up to 1x step down by 0.2, above halve it (starting from at most 8x)
        if (Speed > 0) {
            // Examples: 0.6 gives 0.4, 4 gives 2, and 10 goes straight to 8 without halving; any
            // step landing at 0 or below is clamped to 0.
            if (Speed <= 1) {
                Speed = (Speed - 0.2).toFloat();
                if (Speed <= 0f) {
                    Speed = 0f;
                }
            } else if (Speed > 1) {
                if (Speed > 8) {
                    Speed = 8f;
                } else {
                    Speed = (Speed / 2);
                }
            }
        } else {
            // A stored speed of 0 or less is held at 0, so subtracting never goes below a stop.
            Speed = 0f;
        }
        val SpeedStr: String =
            activity.df1().format(Speed);
        Speed = SpeedStr.toFloat();
        PrefsHelper.getInstance().putFloat("Speed", Speed);

        activity.pop_board_setting?.tv_speed_normal?.setText(
            PrefsHelper.getInstance().getFloatWithDefault("Speed", 4f)
                .toString() + "x"
        );

        activity.changeSpeed();
    }

    /**
     * Toggles is_Stop and reads it back both for the view's selected state and to choose pause or
     * resume, so all three follow the stored flag.
     */
    override fun clickStop(view: View) {
        PrefsHelper.getInstance().putBoolean(
            "is_Stop",
            !PrefsHelper.getInstance().getBooleanWithDefault("is_Stop", false));
        view.setSelected(
            PrefsHelper.getInstance().getBooleanWithDefault("is_Stop", false)
        );

        if (PrefsHelper.getInstance().getBooleanWithDefault("is_Stop", false)) {
            activity.marqueeAnimator?.pause();
        } else {
            activity.marqueeAnimator?.resume();
        }
        activity.pop_board_setting?.checkSpeedSelect();
    }

    override fun clickTextDecrease(view: View) {
        activity.pop_board_setting?.tv_text_decrease?.setSelected(true);
        activity.pop_board_setting?.tv_text_increase?.setSelected(false);
        activity.pop_board_setting?.tv_text_normal?.setSelected(false);
        // Falls back to 4 when testSize was never stored, while the portrait offset check below
        // falls back to 48.
        var testSize = PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f);
        // Examples: 0.5 gives 0.3, 2 gives 1, and anything above 8 becomes 8; results at or below
        // 0.1 are raised to 0.1.
        if (testSize > 0.1f) {
            if (testSize <= 1f) {
                testSize = (testSize - 0.2).toFloat();
                if (testSize <= 0.1) {
                    testSize = 0.1f;
                }
            } else if (testSize > 1f) {
                if (testSize > 8) {
                    testSize = 8f;
                } else {
                    testSize = (testSize / 2);
                }
            }
        } else {
            testSize = 0.1f;
        }
        val TextStr: String =
            activity.df1()
                .format(testSize);
        testSize = TextStr.toFloat();
        // The stored value is the rounded multiplier; the marquee text then gets 30 times it, so a
        // multiplier of 2 requests size 60.
        PrefsHelper.getInstance().putFloat("testSize", testSize);
        activity.pop_board_setting?.tv_text_normal?.setText(
            PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f)
                .toString() + "x"
        );

        (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTextSize(
            activity.df()
                .format(30 * PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f))
                .toFloat()
        );
        // Recomputed after the size change, the same way as in changeTextSize and
        // changeTextTftype.
        activity.marqueeAnimator?.setFloatValues(-activity.marqueeLength().toFloat() - activity.getWhidth_view());
        if (PrefsHelper.getInstance().getIntWithDefault("RotationType", 1) == 1) {
            (activity.findViewById<View>(R.id.sv_marquee) as HorizontalScrollView).setX(
                (if (PrefsHelper.getInstance().getFloatWithDefault("testSize", 48f) == 72f && activity.str_tftype.contains(
                        PrefsHelper.getInstance().getStringWithDefault("Typeface", "")
                    )
                ) ((activity.screen_width - activity.screen_heigth) / 2) + 100 else (activity.screen_width - activity.screen_heigth) / 2).toFloat()
            );
        }
    }

    override fun clickTextGlint(view: View) {
        PrefsHelper.getInstance().putBoolean(
            "Glint",
            !PrefsHelper.getInstance().getBooleanWithDefault("Glint", false));
        view.setSelected(
            PrefsHelper.getInstance().getBooleanWithDefault("Glint", false)
        );

        // When on, activity.StartAnmin_color() starts the colour animation. When off, colorAnim is
        // cancelled, the activity's reference is cleared, and the text is set to the white colour
        // resource rather than the colour stored under TEXTCOLOR_STR.
        if (PrefsHelper.getInstance().getBooleanWithDefault("Glint", false)) {
            activity.StartAnmin_color();
        } else {
            activity.colorAnim?.cancel();
            activity.colorAnim = null;
            (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTextColor(
                view.getContext().getResources().getColor(com.scpmd.app.android.R.color.white)
            );
        }
    }

    override fun clickTextMagnify(view: View) {
        activity.pop_board_setting?.tv_text_decrease?.setSelected(false);
        activity.pop_board_setting?.tv_text_increase?.setSelected(true);
        activity.pop_board_setting?.tv_text_normal?.setSelected(false);
        var testSize = PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f);
        // Examples: 0.6 gives 0.8, the default 4 gives 8, and 6 gives 12, which is clamped to 10.
        if (testSize < 10f) {
            if (testSize < 1f) {
                testSize = (testSize + 0.2).toFloat()
            } else if (testSize >= 1) {
                testSize = (testSize * 2);
                if (testSize >= 10) {
                    testSize = 10f;
                }
            }
        } else {
            testSize = 10f;
        }
        val TextStr: String =
            activity.df1()
                .format(testSize);
        testSize = TextStr.toFloat();
        // As in clickTextDecrease, the rounded multiplier is stored, shown as for example 8.0x,
        // and applied as 30 times its value, which is 240 for 8.
        PrefsHelper.getInstance().putFloat("testSize", testSize);
        activity.pop_board_setting?.tv_text_normal?.setText(
            PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f)
                .toString() + "x"
        );

        (activity.findViewById<View>(R.id.tv_marquee_text) as MyTextView).setTextSize(
            activity.df()
                .format(30 * PrefsHelper.getInstance().getFloatWithDefault("testSize", 4f))
                .toFloat()
        );
        activity.marqueeAnimator?.setFloatValues(-activity.marqueeLength().toFloat() - activity.getWhidth_view());
        if (PrefsHelper.getInstance().getIntWithDefault("RotationType", 1) == 1) {
            (activity.findViewById<View>(R.id.sv_marquee) as HorizontalScrollView).setX(
                (if (PrefsHelper.getInstance().getFloatWithDefault("testSize", 48f) == 72f && activity.str_tftype.contains(
                        PrefsHelper.getInstance().getStringWithDefault("Typeface", "")
                    )
                ) ((activity.screen_width - activity.screen_heigth) / 2) + 100 else (activity.screen_width - activity.screen_heigth) / 2).toFloat()
            );
        }
    }

    override fun deleteLocal(path: String) {
        // Acts only when the deleted path is the current background. It then stores the black
        // colour string and shows opaque black in the picture view, the same result as
        // changeBackgroundColor("#ff000000"). Deleting any other path changes nothing here.
        if (PrefsHelper.getInstance().getString(AppConfig.BACKGROUND_PATH) == path) {
            PrefsHelper.getInstance()
                .putString(AppConfig.BACKGROUND_PATH, "#ff000000");

            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView).setVisibility(
                View.VISIBLE
            );
            (activity.findViewById<View>(R.id.vv_bg_video) as VideoView).setVisibility(
                View.GONE
            );

            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
                .setBackgroundColor(
                    Color.parseColor("#ff000000")
                );
            (activity.findViewById<View>(R.id.iv_bg_pic) as ImageView)
                .setColorFilter(
                    Color.parseColor("#ff000000")
                );
        }
    }

    /**
     * Dismissal only asks the activity to re-check the bottom panel; no preference is written.
     */
    override fun ondismiss() {
        activity.check_bottom_panel_status();
    }
}
