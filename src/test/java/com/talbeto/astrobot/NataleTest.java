/*
 * Robolectric tests cover the natal-chart feature with the server from StandInServer.avvia
 * running. The tests drive PageNatale's views and its NataleMainViewModel directly. Requests
 * finish on other threads and post back to the paused main looper. aspetta therefore polls a
 * supplier, sleeping real time and idling the looper, until it returns non-null. profilo inserts a
 * profile located at a looked-up place, and tema requests a profile's chart. The tests then check
 * the wheel and detail table, the profile persisted in Room, how a language change or a birth-date
 * edit affects the stored chart, and deleting the last profile.
 */
package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.astroAPI.APIPlacesResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.model.room.RoomDatabaseNatale;
import com.talbeto.astrobot.natale.NataleMainViewModel;
import com.talbeto.astrobot.natale.PageNatale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

/** The natal chart: places, profiles in Room, the chart from the stand-in server, wheel and tables. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NataleTest {

    private static <T> T aspetta(Supplier<T> valore) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep plus 100 ms of looper time, about five seconds of
        // real time. A value still null fails the test through assertNotNull. The supplier is
        // called again for the return value.
        for (int i = 0; i < 200 && valore.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(valore.get());
        return valore.get();
    }

    private static EntityNataleProfiles profilo(NataleMainViewModel vm, String nome, String data) throws InterruptedException {
        // Clears earlier results so the wait below cannot return a list from a previous query.
        vm.getPlaces().setValue(null);
        vm.inquiryPlaces("Rom", "IT");
        // Takes the first place returned for the query "Rom" in country "IT".
        APIPlacesResponse.Response roma = aspetta(() -> vm.getPlaces().getValue()).get(0);
        EntityNataleProfiles nuovo = new EntityNataleProfiles(nome, 1, data, "10:30");
        nuovo.updateLocation(roma.getName(), roma.getId(), roma.getLongitude(), roma.getLatitude(), roma.getCountry_code(),
                roma.getAdmin1_code(), roma.getPopulation(), roma.getTimezone());
        // Clears the last inserted id first, so the wait returns this insert's id and not an
        // earlier one.
        vm.cleanIdProfileJustInserted();
        vm.insertNewProfile(nuovo);
        // The id assigned by the database is written back, so later lookups by getId find the
        // stored row.
        nuovo.setId(aspetta(() -> vm.getIdProfileJustInserted().getValue()));
        return nuovo;
    }

    private static APINataleResponse tema(NataleMainViewModel vm, EntityNataleProfiles p) throws InterruptedException {
        // The current profile is set before the request is made.
        vm.getCurrentProfile().setValue(p);
        // every chart posted is kept: the home screen may post the first profile's again right after
        List<APINataleResponse> arrivati = new ArrayList<>();
        vm.getNatale().observeForever(arrivati::add);
        vm.inquiryNatale(p.getId(), p.getName(), p.getBirthdate(), p.getBirthtime(), p.getPlaceid(), "en", null, false);
        return aspetta(() -> {
            // Matches on the profile's name, so a chart for another profile posted meanwhile is
            // skipped.
            for (APINataleResponse v : arrivati) if (v != null && p.getName().equals(v.profile.name)) return v;
            return null;
        });
    }

    private static void tocca(RecyclerView lista, int posizione) throws InterruptedException {
        // The boolean is mapped to null while false, so aspetta keeps polling until the adapter
        // holds more than posizione items.
        aspetta(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() > posizione ? true : null);
        lista.scrollToPosition(posizione);
        // Scrolling and then idling lets the list bind a view holder at the position. Without
        // that, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lista.findViewHolderForAdapterPosition(posizione).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aUserMakesAProfileOnItsScreensAndGetsTheChartWheelAndATable() throws Exception {
        StandInServer.avvia();
        MainActivity home = HomeTest.home();
        // Stores exactly the premium XP cost as the user's points, so the dialog's XP button can
        // pay for the chart screen.
        appSettings.getset_integer(home, "puntiXP", 0, true, GRem.getInstance().getPremiumXpCost());
        home.findViewById(R.id.BttnNatale).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bttnXp).performClick();
        // The intent started by the XP button is taken with StartTest.prossima and started as
        // PageNatale.
        PageNatale pagina = (PageNatale) StartTest.avvia(StartTest.prossima(home));

        pagina.findViewById(R.id.button_includeprofile_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Editing a profile that does not exist yet shows no delete button.
        assertFalse(pagina.findViewById(R.id.button_nataleProfile_delete).isShown());
        ((EditText) pagina.findViewById(R.id.editText_nataleProfile_name)).setText("Mario");
        ((DatePicker) pagina.findViewById(R.id.dtDataNascita)).updateDate(1990, 0, 15);
        ((TimePicker) pagina.findViewById(R.id.dtOraNascita)).setHour(10);
        Spinner paese = pagina.findViewById(R.id.spinner_nataleProfile_birthcountry);
        // The loop has no break, so the last country whose label ends in "(IT)" is the one
        // selected.
        for (int i = 0; i < paese.getCount(); i++) if (paese.getItemAtPosition(i).toString().endsWith("(IT)")) paese.setSelection(i);
        pagina.findViewById(R.id.button_nataleProfile_checkLocation).performClick();
        // Checking the location before any birthplace is typed must raise the pn_alert_message1
        // alert.
        shadowOf(Looper.getMainLooper()).idle();
        TextView avviso = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(pagina.getString(R.string.pn_alert_message1), avviso.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) pagina.findViewById(R.id.editText_nataleProfile_birthlocation)).setText("Torino");
        // The location search waits for the view model's token.
        aspetta(() -> vmDi(pagina).getToken().getValue());
        pagina.findViewById(R.id.button_nataleProfile_checkLocation).performClick();
        tocca(pagina.findViewById(R.id.recy_locations), 0);
        pagina.findViewById(R.id.button_nataleProfile_save).performClick();
        // Saving goes back to the home view, which is ready once its calculate button is shown.
        aspetta(() -> pagina.findViewById(R.id.button_home_calculate) != null
                && pagina.findViewById(R.id.button_home_calculate).isShown() ? true : null);

        pagina.findViewById(R.id.button_home_calculate).performClick();
        tocca(pagina.findViewById(R.id.recy_home_actions), 0);
        APINataleResponse tema = vmDi(pagina).getNatale().getValue();
        // The ascendant text must be the sign decoded from the first house cusp of the chart.
        assertEquals(pagina.getString(pagina.decodeSign(tema.housecusps.get(0).signId, null).stringId),
                ((TextView) pagina.findViewById(R.id.textView_wheel_ascendantDescription)).getText().toString());
        pagina.findViewById(R.id.button_detail_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action at index 2 opens the detail table, which must have rows.
        tocca(pagina.findViewById(R.id.recy_home_actions), 2);
        assertTrue(((RecyclerView) pagina.findViewById(R.id.recy_detail)).getAdapter().getItemCount() > 0);
        // the wheel's picture is read from the profile as the home screen reloads it after the chart
        pagina.findViewById(R.id.button_detail_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tocca(pagina.findViewById(R.id.recy_home_actions), 0);
        assertNotNull(((ImageView) pagina.findViewById(R.id.imageView_wheel_wheel)).getDrawable());
        EntityNataleProfiles salvato = vmDi(pagina).getCurrentProfile().getValue();
        assertEquals("Torino", salvato.getPlacename());
        // DatePicker months start at 0, so month 0 is stored as "01".
        assertEquals("1990-01-15", salvato.getBirthdate());
    }

    private static NataleMainViewModel vmDi(PageNatale pagina) {
        // The activity is the owner, so repeated calls return the same view-model instance for
        // this page.
        return new ViewModelProvider(pagina).get(NataleMainViewModel.class);
    }

    @Test
    public void theStoredChartHoldsForItsLanguageAnEditInvalidatesItAndTheLastProfileCanGo() throws Exception {
        StandInServer.avvia();
        HomeTest.home();
        PageNatale pagina = Robolectric.buildActivity(PageNatale.class).setup().get();
        NataleMainViewModel vm = vmDi(pagina);
        // The token is requested and awaited before any place lookup.
        vm.initToken();
        aspetta(() -> vm.getToken().getValue());
        EntityNataleProfiles mario = profilo(vm, "Mario", "1990-01-15");
        tema(vm, mario);
        EntityNataleProfiles salvato = aspetta(() -> {
            // Reads the stored row on the io scheduler and waits until isValid, that is, until the
            // chart has been saved with it.
            EntityNataleProfiles p = RoomDatabaseNatale.getINSTANCE(pagina).daoNataleProfiles().getProfile(mario.getId()).subscribeOn(Schedulers.io()).blockingGet();
            return p.isValid() ? p : null;
        });

        // the stored chart is reused in its own language only
        vm.getCurrentProfile().setValue(salvato);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored chart was requested in "en", and with its own language the calculate panel
        // stays hidden.
        assertEquals(View.GONE, pagina.findViewById(R.id.scroll_home_calculate).getVisibility());
        // The same profile with its language set to "de" must bring the calculate panel back.
        vm.getCurrentProfile().setValue(new EntityNataleProfiles(salvato.getName(), salvato.getPicture(), salvato.getBirthdate(),
                salvato.getBirthtime(), salvato.getPlacename(), salvato.getPlaceid(), salvato.getLongitude(), salvato.getLatitude(),
                salvato.getCountry_code(), salvato.getAdmin1_code(), salvato.getPopulation(), salvato.getTimezone(), salvato.getNatale(),
                salvato.getWheel(), true, "de", salvato.getWheelsvg()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pagina.findViewById(R.id.scroll_home_calculate).getVisibility());
        // The original stored profile is restored before it is edited.
        vm.getCurrentProfile().setValue(salvato);

        // an edit of the birth date invalidates the stored chart
        pagina.findViewById(R.id.button_includeprofile_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) pagina.findViewById(R.id.dtDataNascita)).updateDate(1991, 1, 1);
        pagina.findViewById(R.id.button_nataleProfile_save).performClick();
        aspetta(() -> {
            EntityNataleProfiles p = RoomDatabaseNatale.getINSTANCE(pagina).daoNataleProfiles().getProfile(mario.getId()).subscribeOn(Schedulers.io()).blockingGet();
            // Waits until the stored row shows the new date and is no longer valid.
            return !p.isValid() && "1991-02-01".equals(p.getBirthdate()) ? p : null;
        });

        // deleting the last profile leaves the home screen standing
        vm.getNumProfiles().observe(pagina, n -> { });
        vm.deleteProfile(mario.getId());
        // The count is mapped to null until it reaches 0, so the wait ends only once no profile
        // remains.
        assertEquals(0, (int) aspetta(() -> vm.getNumProfiles().getValue() == 0 ? 0 : null));
    }
}
