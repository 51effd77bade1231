/*
 * Checks start-up, the guide, the home screen, the privacy page and back handling by driving real
 * activities under Robolectric and reading the result from LocalSettings, PlayController,
 * Robolectric's shadows and the latest dialog or toast. Every test starts from a fresh process;
 * each test then chooses a first start (the guide) or a later start (home). Dialog contents are
 * found by walking the view tree with collect, which wheels and clickText build on. Permission
 * requests are answered by granting, through the shadow application, exactly what was last
 * requested.
 */
package com.zenraro.htsound.ui;

import static com.zenraro.htsound.HtsoundTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenraro.htsound.DeviceCalendar;
import com.zenraro.htsound.HtsoundTestSupport;
import com.zenraro.htsound.R;
import com.zenraro.htsound.adapter.HomeAdapter;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.data.MusicItemEntity;
import com.zenraro.htsound.dialog.CalenderPermissionDialog;
import com.zenraro.htsound.dialog.PolicyDialog;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.play.TitleBar;
import com.zenraro.htsound.service.DaemonService;
import com.zenraro.htsound.ui.activity.FeedbackActivity;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.ui.activity.GuideActivity;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.ui.activity.PrivacyPolicyActivity;
import com.zenraro.htsound.ui.activity.ReminderActivity;
import com.zenraro.htsound.ui.fragment.RecommendFragment;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.view.PromptView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Start-up, guide, privacy page, home. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * No activity is started here, because each test picks its own start path.
     */
    @Before
    public void setUp() {
        HtsoundTestSupport.freshProcess();
    }

    /**
     * A first start opens the guide, starts DaemonService and loads the catalogues: 27 tracks, the
     * first with a favourite resource. The item list opens with a title row, followed by a sound
     * row that has audio. A later start goes straight to MainActivity.
     */
    @Test
    public void firstStartLoadsCataloguesAndShowsGuideLaterStartsGoHome() {
        Activity first = startApp(true);
        assertTrue(first instanceof GuideActivity);
        // The service checked is the first one started; it must be DaemonService.
        assertEquals(DaemonService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        PlayController pc = PlayController.getInstance();
        assertEquals(27, pc.getMusicTracks().size());
        assertNotNull(pc.getMusicTracks().get(0).favoriteRes);
        List<MusicItemEntity> items = pc.getMusicItems();
        assertEquals(MusicItemEntity.ItemType.TYPE_TITLE, items.get(0).type);
        // A resource id of 0 means none on Android, so a non-zero mediaRes shows the row has an
        // audio resource attached.
        assertNotEquals(0, items.get(1).mediaEntity.soundRes.mediaRes);

        Activity later = startApp(false);
        assertTrue(later instanceof MainActivity);
    }

    @Test
    public void guideAsksConsentThenStoresTimesAndOpensHome() {
        GuideActivity guide = (GuideActivity) startApp(true);
        ViewPager pager = guide.findViewById(R.id.layout_guide);
        View next = guide.findViewById(R.id.guide_letus_go);

        // The first Next shows the policy dialog and keeps the pager on page 0. Only consent
        // stores the policy flag and moves on to page 1.
        click(next);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog && policy.isShowing());
        assertEquals(0, pager.getCurrentItem());
        click(policy.findViewById(R.id.txt_conform));
        assertTrue(LocalSettings.getHasShowPolicy());
        assertEquals(1, pager.getCurrentItem());

        // bed time 23:30 through the two-column picker
        click(guide.findViewById(R.id.tv_bed_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // collect walks the tree depth-first, so index 0 is the hour wheel and index 1 the minute
        // wheel; the hour wheel opens at 22.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        assertEquals(22, wheels.get(0).getValue());
        wheels.get(0).setValue(23);
        wheels.get(1).setValue(30);
        // The dialog's OK is found by its text, so a change to the R.string.ok label still
        // matches.
        clickText(picker.getWindow().getDecorView(), guide.getString(R.string.ok));
        // 23 and 30 are stored and shown as "23:30".
        assertEquals("23:30", LocalSettings.getBedReminderTime());
        assertEquals("23:30", ((TextView) guide.findViewById(R.id.tv_bed_time)).getText().toString());

        click(next);
        assertEquals(2, pager.getCurrentItem());
        // the phone permission is needed before the guide ends
        click(next);
        // On the last page, Next asks for permissions with request code 1002.
        assertEquals(1002, shadowOf(guide).getLastRequestedPermission().requestCode);
        // The started activity is discarded here; isFirstOpen still being true shows that the
        // guide does not finish while the request is unanswered.
        nextStarted();
        assertTrue(LocalSettings.isFirstOpen());
        // the user allows all that the guide asks for: the two calendar reminders are written
        Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        shadowOf(app()).grantPermissions(shadowOf(guide).getLastRequestedPermission().requestedPermissions);
        // Once everything is granted, the same button opens home, clears the first-open flag,
        // turns on both calendar reminders (0 and 1) and finishes the guide.
        click(next);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(LocalSettings.isFirstOpen());
        assertTrue(LocalSettings.isCalenderOpen(0) && LocalSettings.isCalenderOpen(1));
        assertTrue(guide.isFinishing());
    }

    /**
     * The bottom tabs switch the pager between pages 0 and 1. Play with nothing selected only
     * toasts; once a preset plays, it opens FullPlayActivity. The drawer items open Reminder,
     * Feedback and the privacy page.
     */
    @Test
    public void homeTabsAndDrawerOpenTheirScreens() {
        MainActivity main = (MainActivity) startApp(false);
        ViewPager pager = main.findViewById(R.id.container_vp);

        click(main.findViewById(R.id.custom));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.home));
        assertEquals(0, pager.getCurrentItem());

        click(main.findViewById(R.id.bottom_table_layout).findViewById(R.id.play_music));
        // Idling the main looper runs the work the click posted, so the toast is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.toast_no_media_select_first), ShadowToast.getTextOfLatestToast());
        // null means no activity was started.
        assertNull(nextStarted());
        tapRow(fragment(main, RecommendFragment.class).getView().findViewById(R.id.iconlist), 0);
        waitPlaying();
        click(main.findViewById(R.id.bottom_table_layout).findViewById(R.id.play_music));
        assertEquals(FullPlayActivity.class.getName(), nextStarted());

        click(main.findViewById(R.id.item1));
        assertEquals(ReminderActivity.class.getName(), nextStarted());
        click(main.findViewById(R.id.item2));
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
        click(main.findViewById(R.id.item3));
        // startNext builds the started privacy page, so its web view can be looked up.
        PrivacyPolicyActivity policy = startNext();
        assertNotNull(policy.findViewById(R.id.webview));

        // a home list made without tracks shows no rows
        RecyclerView empty = new RecyclerView(main);
        empty.setLayoutManager(new LinearLayoutManager(main));
        // A HomeAdapter given null for its tracks must lay out zero rows rather than throw.
        empty.setAdapter(new HomeAdapter(null, main));
        layout(empty);
        assertEquals(0, empty.getChildCount());
    }

    /**
     * The page loads the URL from its extra and shows the loading text. After ten seconds without
     * a load it shows the network error, and a tap on the hint loads the same URL again.
     */
    @Test
    public void privacyPageShowsTheErrorAfterTenSecondsAndRetriesOnTap() {
        android.content.Intent intent = new android.content.Intent(app(), PrivacyPolicyActivity.class)
                .putExtra(PrivacyPolicyActivity.EXTRA_URL, "http://www.policy-site.example/policy/app.html");
        PrivacyPolicyActivity page = org.robolectric.Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webview);
        assertEquals("http://www.policy-site.example/policy/app.html", shadowOf(web).getLastLoadedUrl());
        View hint = page.findViewById(R.id.hint);
        TextView message = hint.findViewById(R.id.errorMessage);
        assertEquals(page.getString(R.string.privacy_loading), message.getText().toString());

        // 11 000 ms passes the ten-second limit with a second to spare.
        run(11_000);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(page.getString(R.string.network_loading_error), message.getText().toString());
        click(hint);
        // The retry loads the same URL from the extra, and the message goes back to the loading
        // text.
        assertEquals("http://www.policy-site.example/policy/app.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.privacy_loading), message.getText().toString());

        // the empty state: its own texts by default, else the message and tips given, each in its line
        TextView tips = hint.findViewById(R.id.errorTips);
        ((PromptView) hint).setHintMode(PromptView.HINT_MODE.NO_DATA);
        // The short run lets the mode change be applied before the texts are read. NO_DATA with no
        // texts given shows data_empty and re_load.
        run(200);
        assertEquals(page.getString(R.string.data_empty), message.getText().toString());
        assertEquals(page.getString(R.string.re_load), tips.getText().toString());
        ((PromptView) hint).applyHintMode(PromptView.HINT_MODE.NO_DATA, "No policy yet", "Try later");
        run(200);
        assertEquals("No policy yet", message.getText().toString());
        assertEquals("Try later", tips.getText().toString());

        // back on the title bar closes the page and tells the bar it was tapped
        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
        // The title bar records the tap on back; it is read through reflection because it is held
        // in a private field.
        assertTrue(titleBar(page).isClicked());
    }

    /**
     * Reads BaseActivity's private titleBarHolder field; if the field is renamed or removed, the
     * test fails with an AssertionError.
     */
    private static TitleBar titleBar(BaseActivity page) {
        try {
            java.lang.reflect.Field field = BaseActivity.class.getDeclaredField("titleBarHolder");
            field.setAccessible(true);
            return (TitleBar) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * While the prompt count is below five, back shows the calendar prompt, and confirming it asks
     * for READ_CALENDAR and WRITE_CALENDAR with code 1001. At a count of five, back only toasts on
     * the first press and finishes on the second.
     */
    @Test
    public void backShowsCalendarPromptFiveTimesThenNeedsTwoPresses() {
        MainActivity main = (MainActivity) startApp(false);
        main.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CalenderPermissionDialog && prompt.isShowing());
        click(prompt.findViewById(R.id.txt_conform));
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);

        // Sets the stored count straight to the limit instead of pressing back five more times.
        LocalSettings.setShowPermissionCount(5);
        main.onBackPressed();
        assertEquals(main.getString(R.string.tip_back_to_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * NumberPickers under root, in depth-first order.
     */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new java.util.ArrayList<>();
        collect(root, NumberPicker.class, out);
        return out;
    }

    /**
     * Depth-first, each parent before its children. A view that matches is added, but its own
     * children are not searched. The unchecked cast follows an isInstance check on the same view.
     */
    @SuppressWarnings("unchecked")
    static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add((T) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Clicks the first TextView in depth-first order whose text equals the given text, then idles
     * the main looper so the click's effects have run. Buttons count, since they are TextViews. If
     * nothing matches, it throws an AssertionError naming the text.
     */
    static void clickText(View root, String text) {
        List<TextView> texts = new java.util.ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            // contentEquals compares characters against any CharSequence, so styled text matches
            // too.
            if (text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
