package com.talbeto.astrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talbeto.astrobot.model.astroAPI.APINataleResponse;
import com.talbeto.astrobot.model.astroAPI.APIPlacesResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.model.room.RoomDatabaseNatale;
import com.talbeto.astrobot.natale.NataleMainViewModel;
import com.talbeto.astrobot.natale.PageNatale;
import com.talbeto.astrobot.natale.SharpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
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
        for (int i = 0; i < 200 && valore.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(valore.get());
        return valore.get();
    }

    private static EntityNataleProfiles profilo(NataleMainViewModel vm, String nome, String data) throws InterruptedException {
        vm.getPlaces().setValue(null);
        vm.inquiryPlaces("Rom", "IT");
        APIPlacesResponse.Response roma = aspetta(() -> vm.getPlaces().getValue()).get(0);
        EntityNataleProfiles nuovo = new EntityNataleProfiles(nome, 1, data, "10:30");
        nuovo.updateLocation(roma.getName(), roma.getId(), roma.getLongitude(), roma.getLatitude(), roma.getCountry_code(),
                roma.getAdmin1_code(), roma.getPopulation(), roma.getTimezone());
        vm.cleanIdProfileJustInserted();
        vm.insertNewProfile(nuovo);
        nuovo.setId(aspetta(() -> vm.getIdProfileJustInserted().getValue()));
        return nuovo;
    }

    private static APINataleResponse tema(NataleMainViewModel vm, EntityNataleProfiles p) throws InterruptedException {
        vm.getCurrentProfile().setValue(p);
        // every chart posted is kept: the home screen may post the first profile's again right after
        List<APINataleResponse> arrivati = new ArrayList<>();
        vm.getNatale().observeForever(arrivati::add);
        vm.inquiryNatale(p.getId(), p.getName(), p.getBirthdate(), p.getBirthtime(), p.getPlaceid(), "en", null, false);
        return aspetta(() -> {
            for (APINataleResponse v : arrivati) if (v != null && p.getName().equals(v.profile.name)) return v;
            return null;
        });
    }

    @Test
    public void aProfileGetsItsChartWheelAndTablesAndASecondDateAnotherChart() throws Exception {
        StandInServer.avvia();
        HomeTest.home();
        PageNatale pagina = Robolectric.buildActivity(PageNatale.class).setup().get();
        NataleMainViewModel vm = new ViewModelProvider(pagina).get(NataleMainViewModel.class);
        vm.initToken();
        aspetta(() -> vm.getToken().getValue());

        vm.inquiryPlaces("Zzz", "IT");
        assertTrue(aspetta(() -> vm.getPlaces().getValue()).isEmpty());

        EntityNataleProfiles mario = profilo(vm, "Mario", "1990-01-15");
        APINataleResponse inverno = tema(vm, mario);
        assertEquals("Capricorn", inverno.planets.get(0).signName);
        assertTrue(inverno.housecusps.size() >= 10);
        EntityNataleProfiles salvato = aspetta(() -> {
            EntityNataleProfiles p = RoomDatabaseNatale.getINSTANCE(pagina).daoNataleProfiles().getProfile(mario.getId()).subscribeOn(Schedulers.io()).blockingGet();
            return p.isValid() && p.getWheelsvg() != null ? p : null;
        });
        ImageView ruota = new ImageView(pagina);
        SharpUtils.fromstreamSvg(pagina, new ByteArrayInputStream(salvato.getWheelsvg()), ruota);
        assertNotNull(ruota.getDrawable());

        // the stored chart is reused in its own language only
        vm.getCurrentProfile().setValue(salvato);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pagina.findViewById(R.id.scroll_home_calculate).getVisibility());
        vm.getCurrentProfile().setValue(new EntityNataleProfiles(salvato.getName(), salvato.getPicture(), salvato.getBirthdate(),
                salvato.getBirthtime(), salvato.getPlacename(), salvato.getPlaceid(), salvato.getLongitude(), salvato.getLatitude(),
                salvato.getCountry_code(), salvato.getAdmin1_code(), salvato.getPopulation(), salvato.getTimezone(), salvato.getNatale(),
                salvato.getWheel(), true, "de", salvato.getWheelsvg()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pagina.findViewById(R.id.scroll_home_calculate).getVisibility());
        vm.getCurrentProfile().setValue(salvato);

        NavController nav = NavHostFragment.findNavController(pagina.getSupportFragmentManager().getPrimaryNavigationFragment());
        for (int tabella = 1; tabella <= 5; tabella++) {
            Bundle valore = new Bundle();
            valore.putInt("value", tabella);
            nav.navigate(R.id.action_nataleHomeFragment_to_nataleDetailFragment, valore);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView righe = pagina.findViewById(R.id.recy_detail);
            assertTrue("table " + tabella, righe.getAdapter().getItemCount() > 0);
            pagina.findViewById(R.id.button_detail_exit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // an edit of the birth date invalidates the stored chart
        Bundle modifica = new Bundle();
        modifica.putString("type", "EDIT");
        modifica.putString("from", "HOME");
        nav.navigate(R.id.action_nataleHomeFragment_to_nataleProfileFragment, modifica);
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) pagina.findViewById(R.id.dtDataNascita)).updateDate(1991, 1, 1);
        pagina.findViewById(R.id.button_nataleProfile_save).performClick();
        aspetta(() -> {
            EntityNataleProfiles p = RoomDatabaseNatale.getINSTANCE(pagina).daoNataleProfiles().getProfile(mario.getId()).subscribeOn(Schedulers.io()).blockingGet();
            return !p.isValid() && "1991-02-01".equals(p.getBirthdate()) ? p : null;
        });

        EntityNataleProfiles lucia = profilo(vm, "Lucia", "1990-07-15");
        APINataleResponse estate = tema(vm, lucia);
        assertEquals("Cancer", estate.planets.get(0).signName);
        assertNotEquals(inverno.housecusps.get(0).longitude, estate.housecusps.get(0).longitude);
        vm.getNumProfiles().observe(pagina, n -> { });
        assertEquals(2, (int) aspetta(() -> vm.getNumProfiles().getValue()));

        // deleting every profile, the last one included, leaves the home screen standing
        vm.deleteProfile(mario.getId());
        aspetta(() -> vm.getNumProfiles().getValue() == 1 ? 1 : null);
        vm.deleteProfile(lucia.getId());
        assertEquals(0, (int) aspetta(() -> vm.getNumProfiles().getValue() == 0 ? 0 : null));
    }
}
