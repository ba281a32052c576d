/*
 * Exercises DetailActivity, its info, comments, photos and map tabs, and the comment writing and
 * personal note activities it starts, against the StubServerRule backend. Each test opens a place
 * with open, which fetches and stores it first and then waits until the map tab has its view, so
 * tab and view can find the widgets of every tab. Child activities are built from the intent the
 * detail screen started for a result, and returnResult hands their results back. A fixed user id
 * is set before each test, so favourites, likes and comment ownership on the server belong to one
 * known seed user.
 */
package com.obvovia.stellplatz;

import static com.obvovia.stellplatz.AppHelpers.click;
import static com.obvovia.stellplatz.AppHelpers.fetchPlace;
import static com.obvovia.stellplatz.AppHelpers.fragment;
import static com.obvovia.stellplatz.AppHelpers.idle;
import static com.obvovia.stellplatz.AppHelpers.map;
import static com.obvovia.stellplatz.AppHelpers.returnResult;
import static com.obvovia.stellplatz.AppHelpers.row;
import static com.obvovia.stellplatz.StubServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvovia.stellplatz.data.CommentEntry;
import com.obvovia.stellplatz.data.Stellplatz;
import com.obvovia.stellplatz.database.StellplatzDb;
import com.obvovia.stellplatz.handler.PreferenceHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The place detail screen and its tabs against the stand-in server, opened as MainActivity opens
 * it: with a place fetched and stored as the app does. The user is the seed user Anna.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Shared by the database, the preferences and the clipboard checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DetailActivity mActivity;

    @Before
    public void signIn() {
        // This id is the seed user on the server: its favourites are checked, and it owns the
        // second comment of place 1001.
        PreferenceHandler.setUuid(null, "seed-user-anna", app);
    }

    @Test
    public void infoTabShowsThePlaceAndStoresThePlaceInfo() {
        open(1001);
        TextView description = view(DetailInfoFragment.class, R.id.stellplatz_detail_description);
        assertEquals("Ställplats Hamnen", text(DetailInfoFragment.class, R.id.stellplatz_detail_name));

        String info = "Paved pitches right at the harbour, five minutes' walk to the old town.";
        // The description arrives from the server after the screen opens, so the test waits for
        // the text and then checks that the same text was written to the stored place.
        waitUntil(() -> info.contentEquals(description.getText()));
        assertEquals(info, StellplatzDb.getStellplatz(app, 1001).getDescription());
    }

    @Test
    public void favouriteCoordinatesAndMapApps() {
        // Sets the coordinate format preference, so the later geo URI check runs with a format
        // chosen by the test rather than the default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("gpsCoordinateFormat", "1").commit();
        open(1003);
        view(DetailInfoFragment.class, R.id.stellplatz_detail_favorite).performClick();
        // The favourite is stored locally at once, while the server update is asynchronous and
        // must be waited for.
        assertTrue(StellplatzDb.getStellplatz(app, 1003).isFavorite());
        waitUntil(() -> server.server().favourites("seed-user-anna").contains(1003L));

        view(DetailInfoFragment.class, R.id.stellplatz_detail_lat_long).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Clicking the coordinates copies exactly the text shown on the screen.
        assertEquals(text(DetailInfoFragment.class, R.id.stellplatz_detail_lat_long), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a map app is installed, a navigator is not
        ComponentName mapApp = new ComponentName("maps.app", "maps.app.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registering an activity that handles geo: gives the map button a target; nothing handles
        // navigation, so the navigate button falls back to a dialog.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mapApp, geo);
        view(DetailInfoFragment.class, R.id.map_button).performClick();
        // map apps get decimal degrees, whatever format the screen shows
        assertEquals("geo:58.0254,14.4611?q=58.0254,14.4611", shadowOf(mActivity).getNextStartedActivity().getDataString());
        view(DetailInfoFragment.class, R.id.navigate_button).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(mActivity.getString(R.string.navigator_missing)));
    }

    @Test
    public void bookingLinkAndContactDetailsUpToTheFreeLimitThenThePaywall() {
        open(1002);
        view(DetailInfoFragment.class, R.id.book_now_button).performClick();
        // The booking button opens the place's booking address directly in a viewer.
        assertEquals("https://booking.example.invalid/stromstad", shadowOf(mActivity).getNextStartedActivity().getDataString());

        View contact = view(DetailInfoFragment.class, R.id.homepage_button);
        // The contact button stays disabled until the contact details have loaded.
        waitUntil(contact::isEnabled);
        // Openings 1 to 3 show the dialog without the premium box, and opening 4 shows it, so in
        // this setup the free limit is three.
        for (int opening = 1; opening <= 4; opening++) {
            click(contact);
            boolean overLimit = opening > 3;
            assertEquals(overLimit ? View.VISIBLE : View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.premium_container).getVisibility());
        }
        // The premium card in the dialog opens the paywall sheet on the detail screen, which is
        // found by its tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_view_premium).performClick();
        waitUntil(() -> mActivity.getSupportFragmentManager().findFragmentByTag(PaywallSheetFragment.TAG) != null);
    }

    @Test
    public void campioPlaceWithoutBookingAddressHasNoReadMoreButton() {
        // Place 3001 is shown with the Campio banner but has no booking address, so the read-more
        // button must stay hidden.
        open(3001);
        assertEquals(View.VISIBLE, view(DetailInfoFragment.class, R.id.campio_banner).getVisibility());
        assertEquals(View.GONE, view(DetailInfoFragment.class, R.id.button_read_more_at_campio).getVisibility());
    }

    @Test
    public void commentsThatFailToLoadShowTheError() {
        open(1001);
        // Stopping the server before the comments tab loads makes the comments request fail, and
        // the failure text appears in the empty-list view.
        server.server().stop();
        mActivity.goToCommentsTab();
        TextView error = view(DetailCommentsFragment.class, R.id.empty_list);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(mActivity.getString(R.string.comment_error), error.getText().toString());
    }

    @Test
    public void commentsTabListsCommentsUpToTheTeaserWithSummaryLikeAndTranslate() {
        // Place 1001 has two comments, and a threshold of 1 limits the list to one. That row
        // carries the premium teaser, and its description mentions the 1.
        FirebaseRemoteConfig.getInstance().setValueForTesting("unlock_premium_reviews_threshold", "1");
        open(1001);
        // Clicking the rating area switches to the comments tab.
        view(DetailInfoFragment.class, R.id.stellplatz_ratingbar_container).performClick();
        waitUntil(() -> comments().getCount() == 1);
        TextView summary = view(DetailCommentsFragment.class, R.id.summary_content_text);
        waitUntil(() -> summary.getText().toString().contains("Anna"));

        // Builds the row straight from the adapter, without layout, to read its views.
        View row = comments().getView(0, null, commentList());
        assertEquals("Jonas", ((TextView) row.findViewById(R.id.comment_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.premium_container).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.text_view_more_reviews_description)).getText().toString().contains("1"));

        ((View) row.findViewById(R.id.like_container)).performClick();
        // The like goes to comment 9002 on the server.
        waitUntil(() -> server.server().commentLikes(9002) == 1);

        // The list has a header view, so list position 1 is adapter item 0.
        commentList().getOnItemLongClickListener().onItemLongClick(commentList(), row, 1, 0);
        // A long click opens a web translation of the comment, checked here by the host of the
        // started intent.
        assertEquals("translate.google.com", shadowOf(mActivity).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void writtenCommentIsPostedStoredAndShown() {
        open(1003);
        ((View) mActivity.findViewById(R.id.fab_detail_write_comment)).performClick();
        // Building CommentWriteActivity from the started intent lets send return the result for
        // the same request.
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        CommentWriteActivity write = Robolectric.buildActivity(CommentWriteActivity.class, request).setup().get();
        ((EditText) write.findViewById(R.id.comment_write_name)).setText("Anna");
        ((EditText) write.findViewById(R.id.comment_write_text)).setText("Quiet at night.");
        ((RatingBar) write.findViewById(R.id.ratingbar)).setRating(4);
        send(write, request);

        // Place 1003 had no comments, so after one comment rated 4 the server holds one comment,
        // the stored place has rating 4 and count 1, and the info tab shows "(1)".
        assertEquals(1, server.server().commentIds(1003).size());
        Stellplatz stored = StellplatzDb.getStellplatz(app, 1003);
        assertEquals(4f, stored.getRating(), 0f);
        assertEquals(1, stored.getRatingCount());
        assertEquals("(1)", text(DetailInfoFragment.class, R.id.stellplatz_detail_rating_count));
        mActivity.goToCommentsTab();
        // The comments tab reloads from the server, so the test waits for the new comment text.
        waitUntil(() -> comments().getCount() == 1 && "Quiet at night.".equals(((CommentEntry) comments().getItem(0)).getComment()));
    }

    @Test
    public void ownCommentIsEditedThroughItsRowButton() {
        open(1001);
        mActivity.goToCommentsTab();
        waitUntil(() -> comments().getCount() == 2);
        // The second row is the signed-in user's own comment, the one with the edit button.
        View annasRow = comments().getView(1, null, commentList());
        annasRow.findViewById(R.id.edit_button).performClick();

        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        CommentWriteActivity write = Robolectric.buildActivity(CommentWriteActivity.class, request).setup().get();
        ((EditText) write.findViewById(R.id.comment_write_text)).setText("Still lovely.");
        send(write, request);

        // The result updates both the server text of comment 9001 and the item in the shown list.
        assertEquals("Still lovely.", server.server().commentText(9001));
        assertEquals("Still lovely.", ((CommentEntry) comments().getItem(1)).getComment());
    }

    @Test
    public void commentWithoutNameIsNotSent() {
        open(1001);
        mActivity.startCommentWriteActivity();
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        CommentWriteActivity write = Robolectric.buildActivity(CommentWriteActivity.class, request).setup().get();
        ((EditText) write.findViewById(R.id.comment_write_name)).setText("  ");
        ((EditText) write.findViewById(R.id.comment_write_text)).setText("No name given.");
        write.goSaveButton(null);

        assertEquals(write.getString(R.string.name_is_required_field), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, server.server().commentIds(1001).size());
    }

    @Test
    public void photosTabListsPhotosUpToTheTeaserOpensAndLikesThem() {
        // A threshold of 1 limits the photo list to one item, which shows the premium teaser.
        FirebaseRemoteConfig.getInstance().setValueForTesting("unlock_premium_images_threshold", "1");
        open(1001);
        ((ViewPager) mActivity.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView photos = view(DetailPhotosFragment.class, R.id.photosRecyclerView);
        waitUntil(() -> photos.getAdapter().getItemCount() == 1);
        View row = row(photos, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.premium_container).getVisibility());

        row.findViewById(R.id.image).performClick();
        Intent pager = shadowOf(mActivity).getNextStartedActivity();
        DetailPhotosPagerActivity viewer = Robolectric.buildActivity(DetailPhotosPagerActivity.class, pager).setup().get();
        // The viewer shows the photo's date from the server as its subtitle.
        assertEquals("2025-06-20", viewer.getSupportActionBar().getSubtitle());

        row.findViewById(R.id.like_container).performClick();
        // Waits until the server counts two likes for photo 7001.
        waitUntil(() -> server.server().photoLikes(7001) == 2);
    }

    @Test
    public void mapTabShowsThePlaceMarkerAndSwitchesTheLayerAlsoInARecreatedView() {
        open(1001);
        // The tab's view is destroyed and made again, the fragment kept
        DetailMapFragment mapTab = tab(DetailMapFragment.class);
        // Detaching and attaching destroys the tab's view and builds it again while keeping the
        // fragment, so the marker and the layer switch are checked on the new view's map.
        mActivity.getSupportFragmentManager().beginTransaction().detach(mapTab).commitNow();
        idle();
        mActivity.getSupportFragmentManager().beginTransaction().attach(mapTab).commitNow();
        idle();

        GoogleMap map = map(mapTab);
        // The marker stands at place 1001's coordinates.
        assertEquals(new LatLng(55.4287, 13.8253), map.getMarkers().get(0).getPosition());
        view(DetailMapFragment.class, R.id.fab_button_detail_map_layer).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        // The chosen layer is also saved in preferences.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, PreferenceHandler.getMapTypeFromPref(null, mActivity));
    }

    @Test
    public void personalNoteIsSavedAndDeleted() {
        open(1001);
        TextView note = view(DetailInfoFragment.class, R.id.stellplatz_detail_personal_note);
        editNote("Gate code 1234");
        assertEquals("Gate code 1234", note.getText().toString());
        editNote(null);
        // Deleting the note hides its view instead of leaving it empty.
        assertEquals(View.GONE, note.getVisibility());
    }

    // ---- helpers

    /** Fetches and stores the place as the app does for a deep link, then opens it. */
    private void open(long id) {
        // The place goes in as the serializable Stellplatz extra, as MainActivity passes it.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("Stellplatz", fetchPlace(id));
        mActivity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The tabs are queried only after the map tab has its view.
        waitUntil(() -> tab(DetailMapFragment.class) != null);
    }

    /** Saves the note, or deletes it for null, through PersonalNoteActivity from the menu. */
    private void editNote(String text) {
        Toolbar actionBar = mActivity.findViewById(androidx.appcompat.R.id.action_bar);
        // performIdentifierAction returns true only when an item with that id handled the action.
        assertTrue(actionBar.getMenu().performIdentifierAction(R.id.menu_personal_note, 0));
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        PersonalNoteActivity noteActivity = Robolectric.buildActivity(PersonalNoteActivity.class, request).setup().get();
        if (text == null) {
            noteActivity.goDeleteButton(null);
        } else {
            ((EditText) noteActivity.findViewById(R.id.personal_note_description)).setText(text);
            noteActivity.goSaveButton(null);
        }
        // returnResult asserts that the note activity finished before delivering its result.
        returnResult(mActivity, request, noteActivity);
    }

    /** Saves, confirms and hands the result back to the detail screen. */
    private void send(CommentWriteActivity write, Intent request) {
        // Saving first shows a confirm dialog, and its positive button sends the comment. The
        // activity finishes only after sending, which the test waits for.
        write.goSaveButton(null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(write::isFinishing);
        returnResult(mActivity, request, write);
    }

    /** The tab's fragment once it has its view, else null. */
    private <T extends Fragment> T tab(Class<T> tabClass) {
        T tab = fragment(mActivity, tabClass);
        // Returns null until the view exists, so waitUntil can poll it.
        return tab != null && tab.getView() != null ? tab : null;
    }

    private <V extends View> V view(Class<? extends Fragment> tabClass, int id) {
        // Callers must have waited for the tab; otherwise tab returns null and this line throws.
        V view = tab(tabClass).requireView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private String text(Class<? extends Fragment> tabClass, int id) {
        return this.<TextView>view(tabClass, id).getText().toString();
    }

    private ListView commentList() {
        return view(DetailCommentsFragment.class, R.id.comment_listview);
    }

    private ListAdapter comments() {
        // The header wraps the adapter in a HeaderViewListAdapter. The wrapped adapter holds only
        // the comments, so its positions are one lower than the list's.
        return ((HeaderViewListAdapter) commentList().getAdapter()).getWrappedAdapter();
    }
}
