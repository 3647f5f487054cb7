/*
 * Android fragment that creates, edits or deletes one natal profile: name, picture, birth date and
 * time, and a birth place checked against a remote place search. onCreate reads the "type" and
 * "from" arguments, and onViewCreated fills the widgets (from the activity-scoped view model's
 * current profile in EDIT mode, or the stored user name in COMPLETE mode), builds the country
 * spinner and wires every listener. The user types a place and presses check, which calls
 * inquiryPlaces; results come back through the getPlaces observer into the locations adapter, and
 * the adapter's callback writes the chosen place into entityNataleProfile. Save merges the date,
 * time, name and picture widgets into that same shared entity, validates it, then inserts or
 * updates through the view model and navigates away. The entity can therefore be created either by
 * picking a place or by pressing save, whichever happens first.
 */
package com.talbeto.astrobot.natale;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbeto.astrobot.CulturaManager;
import com.talbeto.astrobot.MyApplication;
import com.talbeto.astrobot.R;
import com.talbeto.astrobot.appSettings;
import com.talbeto.astrobot.databinding.NataleProfileFragmentBinding;
import com.talbeto.astrobot.model.astroAPI.APIPlacesResponse;
import com.talbeto.astrobot.model.room.EntityNataleProfiles;
import com.talbeto.astrobot.natale.adapters.NataleLocationsAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Screen for one profile; its mode comes from the "type" argument and its back target from the
 * "from" argument.
 */
public class NataleProfileFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so the current profile, token and place
     * results are shared with the other natale fragments hosted by the same activity.
     */
    private NataleMainViewModel mViewModel;
    /**
     * Set in onCreateView; every listener built in onViewCreated reads widgets through it.
     */
    private NataleProfileFragmentBinding binding;
    //dati profilo da salvare dopo validazione
    private EntityNataleProfiles entityNataleProfile=null;
    /**
     * Snapshot of the profile as loaded in EDIT mode, built with the copy constructor; save
     * compares against it to decide whether the profile must be marked not valid. It stays null in
     * the other modes, so that comparison is skipped.
     */
    private EntityNataleProfiles entityNataleProfileOriginal=null;

    /**
     * Compared case-insensitively against "EDIT", "COMPLETE" and "NEW"; keeps the empty default
     * only when the fragment has no arguments bundle.
     */
    private String mType="";
    /**
     * "HOME" (any case) makes goBack return to the home screen; any other value returns to profile
     * selection.
     */
    private String mFrom="";

    /**
     * Sized for indices 0 to 80, filled in onViewCreated with the raw resource ids of profilo_0 to
     * profilo_80; index 0 is the default picture.
     */
    private int[] profilesPictures = new int[81];  //array con id png profili
    /**
     * Index into profilesPictures, saved into the profile; starts at 0, is loaded from the profile
     * in EDIT mode, and the change-image button then cycles it through 1 to 80.
     */
    private int currentPicture=0;

    //hasChanges: l'utente ha modificato il campo posizione
    //fromloading: true finché non arriva il primo elenco dei luoghi
    private boolean hasChanges=false;
    /**
     * Lets the places observer ignore the first non-null list it receives, so an empty list at
     * start-up does not raise the "place not found" alert.
     */
    private boolean fromloading=true;

    /**
     * Creates the fragment without arguments, so mType and mFrom keep their empty defaults unless
     * a bundle is set on it afterwards.
     */
    public static NataleProfileFragment newInstance() {
        return new NataleProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before the view exists, so onViewCreated can branch on mType.
        super.onCreate(savedInstanceState);
        //controllo arguments passato
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mFrom = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, since the fragment manager attaches the returned
        // root itself.
        binding = com.talbeto.astrobot.databinding.NataleProfileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

// Support the Navigation's up button
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, not only the up arrow, is routed to goBack, and true is returned to
        // mark the event consumed.
        goBack();
        return true;
    }

    /**
     * Navigates explicitly instead of popping the back stack, choosing the destination from mFrom;
     * the hardware back callback and the exit button use the same path.
     */
    private void goBack(){
        NavController navController= NavHostFragment.findNavController(this);
        if (mFrom.equalsIgnoreCase("HOME"))
            navController.navigate(R.id.action_nataleProfileFragment_to_nataleHomeFragment);
        else
            navController.navigate(R.id.action_nataleProfileFragment_to_nataleSelectProfileFragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to requireActivity(), not to this fragment, so the state outlives this screen's
        // view.
        mViewModel=new ViewModelProvider(requireActivity()).get(NataleMainViewModel.class);

        // Needed so that onOptionsItemSelected is called for the toolbar up button.
        setHasOptionsMenu(true);

        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                goBack();
            }
        };
        // Registered with the view lifecycle owner, so the callback is removed when this view is
        // destroyed and does not stack up on later visits.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        ImageView imageViewNataleProfile=binding.imageViewNataleProfile;

        String packageName=getContext().getPackageName();
        //carico array puntatori immagini
        int idImage;
        // Runs 0 to 80 inclusive, 81 lookups, matching the array length; getIdentifier returns 0
        // for any name that has no raw resource.
        for (int ciclo=0; ciclo<=80; ciclo++){
            idImage=getResources().getIdentifier("profilo_".concat(String.valueOf(ciclo)),"raw", packageName);
            profilesPictures[ciclo]=idImage;
        }

        //ora nascita in formato 24h
        TimePicker dtOraNascita=binding.dtOraNascita;
        // Shows the picker in 24-hour form, matching the "HH:mm" string built on save.
        dtOraNascita.setIs24HourView(true);

        int year;
        int month;
        int day;

        int hour;
        int minute;

        String countryCode="";

// -------------------------------------------------------------------------------------------------------------------------
// Se siamo in edit si tratta di un profilo già creato
// -------------------------------------------------------------------------------------------------------------------------

        if (mType.equalsIgnoreCase("EDIT")) {
            // The copy constructor gives the original a separate object; entityNataleProfile,
            // assigned next, is the LiveData value itself, so later edits change the view model's
            // current profile in place.
            if (mViewModel.getCurrentProfile().getValue()!=null) {
                //----------------------------------------------------------------------------------
                //salvo classe originale senza modifiche
                //----------------------------------------------------------------------------------
                entityNataleProfileOriginal = new EntityNataleProfiles(mViewModel.getCurrentProfile().getValue());
            }
            //----------------------------------------------------------------------------------
            //la classe che ciclo per aggiornamenti
            //----------------------------------------------------------------------------------
            entityNataleProfile =mViewModel.getCurrentProfile().getValue();

            //devo mettere visibile il bottone per cancellare il profilo
            binding.buttonNataleProfileDelete.setVisibility(View.VISIBLE);

            //----------------------------------------------------------------------------------
            //nome profilo
            //----------------------------------------------------------------------------------
            binding.editTextNataleProfileName.setText(mViewModel.getCurrentProfile().getValue().getName());

            //----------------------------------------------------------------------------------
            //data nascita
            //----------------------------------------------------------------------------------
            DatePicker dtDataNascita=binding.dtDataNascita;
            //set current date in case the profile has no birthdate
            Calendar today=Calendar.getInstance();
            // Today's date is the fallback when the stored birthdate is empty.
            year=today.get(Calendar.YEAR);
            month=today.get(Calendar.MONTH);
            day=today.get(Calendar.DAY_OF_MONTH);

            String dn=mViewModel.getCurrentProfile().getValue().getBirthdate();
            // Expects the stored form "yyyy-MM-dd": "1985-03-07" gives year 1985, month 3 - 1 = 2
            // and day 7. An empty string leaves today's date in the picker.
            if (!dn.isEmpty()) {
                String annoS = dn.substring(0, 4);
                String meseS = dn.substring(5, 7);
                String giornoS = dn.substring(8, 10);
                year = Integer.parseInt(annoS);
                month = Integer.parseInt(meseS) - 1; //in datetimepicker il mese è da 0 a 11!!!
                day = Integer.parseInt(giornoS);
            }

            // updateDate takes the zero-based month computed above.
            dtDataNascita.updateDate(year, month, day);

            //----------------------------------------------------------------------------------
            //ora nascita
            //----------------------------------------------------------------------------------
            hour=today.get(Calendar.HOUR_OF_DAY);
            // The current time is the fallback when no birth time is stored.
            minute=today.get(Calendar.MINUTE);

            String oraNascita;

            oraNascita=mViewModel.getCurrentProfile().getValue().getBirthtime();
            // Expects "HH:mm": "09:45" gives hour 9 and minute 45; an empty string keeps the
            // current time.
            if (!oraNascita.isEmpty()) {
                String oreS=oraNascita.substring(0,2);
                String minutiS=oraNascita.substring(3,5);
                hour=Integer.parseInt(oreS);
                minute=Integer.parseInt(minutiS);
            }


            // setHour and setMinute exist from API 23; older devices use the deprecated setters,
            // which take the same values.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dtOraNascita.setHour(hour);
                dtOraNascita.setMinute(minute);
            }
            else {
                dtOraNascita.setCurrentHour(hour);
                dtOraNascita.setCurrentMinute(minute);
            }

            //----------------------------------------------------------------------------------
            //luogo nascita
            //----------------------------------------------------------------------------------
            binding.editTextNataleProfileBirthlocation.setText(mViewModel.getCurrentProfile().getValue().getPlacename());

            //----------------------------------------------------------------------------------
            //picture
            //----------------------------------------------------------------------------------
            currentPicture=mViewModel.getCurrentProfile().getValue().getPicture();

            //----------------------------------------------------------------------------------
            //country
            //----------------------------------------------------------------------------------
            countryCode=mViewModel.getCurrentProfile().getValue().getCountry_code();

        }
        else if (mType.equalsIgnoreCase("COMPLETE")) {
            // provengo dal primo accesso e prendo il nome dallo sharedpref
            binding.buttonNataleProfileDelete.setVisibility(View.GONE);
            appSettings.getset_stringa(requireContext(),"Utente_DataNascita","",false,"");
            // First-access flow: the profile name is prefilled from the "Utente_Nome" setting, and
            // the delete button stays hidden because nothing is saved yet.
            String nomeProfilo=appSettings.getset_stringa(requireContext(),"Utente_Nome","",false,"");

            binding.editTextNataleProfileName.setText(nomeProfilo);
        }
        else
            //elimino il bottone delete
            binding.buttonNataleProfileDelete.setVisibility(View.GONE);

        //carico immagine profilo
        imageViewNataleProfile.setImageBitmap(decodeRawPicture(profilesPictures[currentPicture]));

        //creo lo spinner del paese
        List<StringWithTag> countryStringWithTags=new ArrayList<>();

        // Builds one entry per distinct non-empty country code among all available locales, using
        // a linear scan with case-insensitive comparison to skip duplicates. The label is the
        // country's display name in the default locale.
        for (Locale locale:Locale.getAvailableLocales()){
            locale.getCountry();
            if (!locale.getCountry().isEmpty()){
                boolean mustAdd=true;
                for (StringWithTag swg : countryStringWithTags){
                    if (swg.tag.equalsIgnoreCase(locale.getCountry())){
                        mustAdd=false;
                        break;
                    }
                }
                if (mustAdd)
                    countryStringWithTags.add(new StringWithTag(locale.getDisplayCountry(),locale.getCountry()));
            }
        }

        // Local comparator that orders entries by display name, so the spinner is alphabetical in
        // the user's language rather than ordered by code.
        class stringComparator implements Comparator<StringWithTag> {

            @Override
            public int compare(StringWithTag string1, StringWithTag string2) {
                return string1.string.compareTo(string2.string);
            }
        }

        // Sorting happens before the adapter is built, so the selection loops below search the
        // sorted positions.
        Collections.sort(countryStringWithTags, new stringComparator());

        // Fallback chain for the preselected country: the profile's code in EDIT mode, then the
        // value stored in MyApplication.countryOriginal, then CulturaManager's language code, and
        // finally "us" in the loops below.
        if (countryCode.isEmpty()) {
            //recupero paese locale originale dall'origine dell'app
            countryCode = ((MyApplication) requireActivity().getApplication()).countryOriginal;
            Log.i("com.talbeto.astrobot.api","currentCountry locale original: "+ countryCode);
        }

        // The language code is compared with country tags as is, so it selects an entry only when
        // the two codes coincide ignoring case, for example "it" and "IT".
        if (countryCode.isEmpty()) {
            //recupero paese dalla cultura
            countryCode = CulturaManager.getCurrentLanguageCode(requireActivity());
            Log.i("com.talbeto.astrobot.api","currentCountry cultura: "+ countryCode);
        }
        
        String countryWanted=countryCode;

        Spinner spinnerCountry=binding.spinnerNataleProfileBirthcountry;
        // simple_spinner_item displays each item through StringWithTag.toString, for example
        // "Italy (IT)".
        ArrayAdapter<StringWithTag> adapterCountry=new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item,countryStringWithTags);
        spinnerCountry.setAdapter(adapterCountry);

        boolean itemFound=false;

        // Selects the first position whose tag equals countryWanted ignoring case; itemFound
        // records whether any matched.
        for (int i=0;i<adapterCountry.getCount();i++) {
            if ((adapterCountry.getItem(i)!=null) && (adapterCountry.getItem(i).tag!=null) ) {
                if (adapterCountry.getItem(i).tag.equalsIgnoreCase(countryWanted)) {
                    spinnerCountry.setSelection(i);
                    itemFound = true;
                    break;
                }
            }
        }

        // If neither the wanted code nor "us" is in the list, the spinner keeps its default
        // selection.
        if (!itemFound) {
            for (int i = 0; i < adapterCountry.getCount(); i++) {
                if ((adapterCountry.getItem(i)!=null) && (adapterCountry.getItem(i).tag!=null) ) {
                    if (adapterCountry.getItem(i).tag.equalsIgnoreCase("us")) {
                        spinnerCountry.setSelection(i);
                        break;
                    }
                }
            }
        }

        //gestione delle locations
        RecyclerView recyLocations=binding.recyLocations;
        // Smooth scrollbar sizing for the list of candidate places shown after a check.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyLocations.setLayoutManager(linearLayoutManager);
// -------------------------------------------------------------------------------------------------------------------------
// so settato l'adapter delle locations - me lo salvo in variabile
// -------------------------------------------------------------------------------------------------------------------------
        NataleLocationsAdapter mRecyAD=new NataleLocationsAdapter(getActivity(), locationFromAPI -> {
            // Called by the adapter with a chosen place. When no entity exists yet (NEW or
            // COMPLETE mode before any save), a full entity is built from the current widgets plus
            // the place, with empty strings, false and null for the trailing fields. Otherwise
            // only the location fields are replaced, and the name, date and time are merged later
            // by save.
            if (entityNataleProfile==null) {
                int year2=binding.dtDataNascita.getYear();
                int month2=binding.dtDataNascita.getMonth();
                int day2=binding.dtDataNascita.getDayOfMonth();
                // Same format as on save: year 1990, picker month 0, day 5 gives "1990-01-05",
                // with the month shifted back to 1 to 12.
                String dataNascita2 = String.format("%04d", year2).concat("-")
                        .concat(String.format("%02d", (month2 + 1)))
                        .concat("-")
                        .concat(String.format("%02d", day2));

                // The deprecated getters are read on every version; on API 23 and later their
                // values are replaced by getHour and getMinute.
                int oraCorrente2=binding.dtOraNascita.getCurrentHour();
                int minutoCorrente2=binding.dtOraNascita.getCurrentMinute();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    oraCorrente2 = binding.dtOraNascita.getHour();
                    minutoCorrente2 = binding.dtOraNascita.getMinute();
                }
                // Zero-padded "HH:mm": hour 7 and minute 5 give "07:05".
                String oraNascita2=String.format("%02d",oraCorrente2)
                        .concat(":")
                        .concat(String.format("%02d",minutoCorrente2));;

                entityNataleProfile = new EntityNataleProfiles(
                        binding.editTextNataleProfileName.getText().toString(),
                        currentPicture,
                        dataNascita2,
                        oraNascita2,
                        locationFromAPI.getName(),
                        locationFromAPI.getId(),
                        locationFromAPI.getLongitude(),
                        locationFromAPI.getLatitude(),
                        locationFromAPI.getCountry_code(),
                        locationFromAPI.getAdmin1_code(),
                        locationFromAPI.getPopulation(),
                        locationFromAPI.getTimezone(),
                        "",
                        "",
                        false,"",null
                );
            }
            else {
                // Keeps the entity's name, date, time and picture and replaces only the place
                // fields with those of the chosen result.
                entityNataleProfile.updateLocation(locationFromAPI.getName(),
                        locationFromAPI.getId(),
                        locationFromAPI.getLongitude(),
                        locationFromAPI.getLatitude(),
                        locationFromAPI.getCountry_code(),
                        locationFromAPI.getAdmin1_code(),
                        locationFromAPI.getPopulation(),
                        locationFromAPI.getTimezone());
            }
        });
        // The adapter is held in mRecyAD so the places observer and the location TextWatcher can
        // refill or empty it.
        recyLocations.setAdapter(mRecyAD);
// -------------------------------------------------------------------------------------------------------------------------
// se non ho il token lo richiedo
// -------------------------------------------------------------------------------------------------------------------------
        if (mViewModel.getToken().getValue()==null || mViewModel.getToken().getValue().isEmpty()){
                mViewModel.initToken();
        }

        // Only logs each token value, but keeping the LiveData observed for the view's lifetime
        // lets its updates be delivered.
        final Observer<String> observerToken = token -> {
            Log.i("com.talbeto.astrobot.api", "Got token: " + token);
        };
        mViewModel.getToken().observe(getViewLifecycleOwner(), observerToken);

        // Called before the places observer is registered, so whatever list this leaves in
        // getPlaces is the first delivery, which fromloading treats as not being a search result.
        mViewModel.cleanPlaces();

        //------------------------------------------------------------------------------------------------------------
        // mostro i luoghi trovati
        //------------------------------------------------------------------------------------------------------------

        final Observer<List<APIPlacesResponse.Response>> observerPlaces = new Observer<List<APIPlacesResponse.Response>>() {
            @Override
            public void onChanged(List<APIPlacesResponse.Response> response) {
                // A null value is ignored entirely, including the fromloading reset.
                if (response!=null) {

                    for (APIPlacesResponse.Response luogo : response) {
                        Log.i("com.talbeto.astrobot.api", "Place " + luogo.getId() + " " + luogo.getCountry_code());
                    }

                    // The adapter always shows the latest list, even an empty one, so stale
                    // candidates disappear.
                    mRecyAD.setData(response);

                    // Alerts only after the first non-null delivery: at start-up an empty list
                    // passes silently and just clears fromloading, while an empty answer to a
                    // later search shows the not-found message.
                    if ((response.size()==0) && !fromloading) {
                        //informo che non ho trovato il luogo richiesto
                        AlertDialog alertDialog = new AlertDialog
                                .Builder(requireActivity())
                                .setMessage(getString(R.string.pn_alert_message35))
                                .setTitle(getString(R.string.pn_alert_error))
                                .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                                    //chiudo dialogo quando preme ok
                                }).create();
                        alertDialog.show();
                    }

                    if (fromloading)
                        fromloading=false;
                }
            }
        };

        // LiveData delivers its current value as soon as the view lifecycle is started, which is
        // the first delivery that fromloading absorbs.
        mViewModel.getPlaces().observe(getViewLifecycleOwner(), observerPlaces);

        //------------------------------------------------------------------------------------------------------------
        // se cambia il luogo di nascita devo invalidare l'id del luogo forzando una nuova verifica prima di salvare
        //------------------------------------------------------------------------------------------------------------
        binding.editTextNataleProfileBirthlocation.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Registered after the EDIT branch has set the stored place name, so
                        // loading that name does not fire this. Any later edit marks the entity as
                        // not valid with place id -1 and empties the candidate list, so an old
                        // verified place cannot be saved under a new name without a new check.
                        hasChanges= true;
                        if (entityNataleProfile!=null) {
                            //devo cancellare l'id della città inserita in precedenza!!!
                            entityNataleProfile.setValid(false);
                            entityNataleProfile.setPlaceid(-1);
                        }

                        mRecyAD.cleanData();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                });

        // Runs a place search for the typed text and the selected country; its results arrive
        // asynchronously through the getPlaces observer.
        binding.buttonNataleProfileCheckLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //controllo se ho internet
                if (((PageNatale)requireActivity()).hasInternetConnection()) {
                    String birthlocation=binding.editTextNataleProfileBirthlocation.getText().toString().trim();
                    // The spinner item's tag is the ISO country code used to narrow the search.
                    String birthcountry=((StringWithTag) binding.spinnerNataleProfileBirthcountry.getSelectedItem()).tag;

                    // Text is trimmed first, so input made only of spaces counts as empty.
                    if (birthlocation.isEmpty()) {
                        AlertDialog alertDialog = new AlertDialog
                                .Builder(requireActivity())
                                .setMessage(getString(R.string.pn_alert_message1))
                                .setTitle(getString(R.string.pn_alert_error))
                                .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                                    //chiudo dialogo quando preme ok
                                }).create();
                        alertDialog.show();

                    } else {
                        // Searching waits for a non-empty token; until one arrives the user is
                        // told to wait and try again.
                        if (mViewModel.getToken() == null || mViewModel.getToken().getValue() == null || mViewModel.getToken().getValue().isEmpty()) {
                            //evento che dice di attendere....
                            AlertDialog alertDialog = new AlertDialog
                                    .Builder(requireActivity())
                                    .setMessage(getString(R.string.pn_alert_message2))
                                    .setTitle(getString(R.string.pn_alert_error))
                                    .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                                        //chiudo dialogo quando preme ok
                                    }).create();
                            alertDialog.show();
                        } else {
                            // The keyboard is hidden before the search so the result list is not
                            // covered.
                            hideSoftKeyboard();
                            mViewModel.inquiryPlaces(birthlocation, birthcountry);
                        }
                    }

                }
                else{
                    AlertDialog alertDialog = new AlertDialog
                            .Builder(requireActivity())
                            .setMessage(getString(R.string.Config_account_registrazione_msg_errore_connessione))
                            .setTitle(getString(R.string.Status_Error))
                            .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                                //chiudo dialogo quando preme ok
                            }).create();
                    alertDialog.show();
                }
            }
        });

        // Builds the date and time strings from the pickers, merges them with the name and picture
        // into the shared entity, validates it, then inserts or updates it.
        binding.buttonNataleProfileSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DatePicker months are 0 to 11, so month + 1 is written; year 2001, month 11, day
                // 3 gives "2001-12-03".
                int year=binding.dtDataNascita.getYear();
                int month=binding.dtDataNascita.getMonth();
                int day=binding.dtDataNascita.getDayOfMonth();
                String dataNascita = String.format("%04d", year).concat("-")
                        .concat(String.format("%02d", (month + 1)))
                        .concat("-")
                        .concat(String.format("%02d", day));

                // Same version split as in the adapter callback: deprecated getters first,
                // replaced on API 23 and later.
                int oraCorrente=binding.dtOraNascita.getCurrentHour();
                int minutoCorrente=binding.dtOraNascita.getCurrentMinute();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    oraCorrente=binding.dtOraNascita.getHour();
                    minutoCorrente=binding.dtOraNascita.getMinute();
                }
                String oraNascita=String.format("%02d",oraCorrente)
                        .concat(":")
                        .concat(String.format("%02d",minutoCorrente));

                // Null here means no place has been chosen yet and there was no profile to edit,
                // so the entity is created with only the general fields; checkIsReadyForInsert
                // then decides whether it can be stored.
                if (entityNataleProfile==null) {
                    entityNataleProfile = new EntityNataleProfiles(
                            binding.editTextNataleProfileName.getText().toString(),
                            currentPicture,
                            dataNascita,
                            oraNascita
                    );
                }
                else {
                    // Updates only the general fields, keeping the place already set by the
                    // adapter callback.
                    entityNataleProfile.updateGeneral(
                            binding.editTextNataleProfileName.getText().toString(),
                            currentPicture,
                            dataNascita,
                            oraNascita
                    );
                }

                // Only in EDIT mode: any difference from the loaded snapshot marks the profile as
                // not valid.
                if ((entityNataleProfileOriginal!=null) && (entityNataleProfileOriginal.isDifferent(entityNataleProfile))) {
                    // il profilo è stato modificato (devo invalidarlo)
                    entityNataleProfile.setValid(false);
                }

                // Save proceeds only when the entity passes checkIsReadyForInsert; otherwise the
                // else branch explains which part failed.
                if (entityNataleProfile.checkIsReadyForInsert()) {

                    hideSoftKeyboard();

                    // COMPLETE and NEW insert a new row; every other type, including EDIT, takes
                    // the update path and reuses the current profile's id.
                    if ((mType.equalsIgnoreCase("COMPLETE")) || (mType.equalsIgnoreCase("NEW"))) {
                        mViewModel.insertNewProfile(entityNataleProfile);

                        // A new observer is added on each successful insert tap and stays
                        // registered for the view's lifetime; it waits for a positive id of the
                        // row just inserted.
                        final Observer<Integer> observerProfileId = new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer profileid) {
                                // Null or non-positive ids are ignored, so navigation happens only
                                // once a real id has arrived.
                                if ((profileid != null) && (profileid > 0)) {
                                    //----------------------------------------------------------------------------------
                                    //metto l'id del profilo che ho appena inserito
                                    //----------------------------------------------------------------------------------
                                    mViewModel.setCurrentProfileId(profileid);
                                    // Called after setCurrentProfileId, so the new id is already
                                    // stored as the current profile before the just-inserted value
                                    // is cleared.
                                    mViewModel.cleanIdProfileJustInserted();

                                    //navigo indietro alla home
                                    NavController navController = NavHostFragment.findNavController(NataleProfileFragment.this);
                                    navController.navigate(R.id.action_nataleProfileFragment_to_nataleHomeFragment);
                                }
                            }
                        };
                        mViewModel.getIdProfileJustInserted().observe(getViewLifecycleOwner(), observerProfileId);

                    } else {
                        //----------------------------------------------------------------------------------
                        //metto l'id del profilo che abbiamo aggiornato
                        //----------------------------------------------------------------------------------
                        entityNataleProfile.setId(mViewModel.getCurrentProfile().getValue().getId());

                        // The update is requested and navigation follows at once, without waiting
                        // for any result.
                        mViewModel.updateProfile(entityNataleProfile);

                        //navigo indietro alla home
                        NavController navController= NavHostFragment.findNavController(NataleProfileFragment.this);
                        navController.navigate(R.id.action_nataleProfileFragment_to_nataleHomeFragment);
                    }
                }
                else {
                    String messaggioAlert=getString(R.string.pn_alert_message3);

                    // Checks run in order: a name or date/time failure both give message3, and
                    // only when those pass does the place text choose between the unverified-place
                    // and empty-place messages.
                    if (!entityNataleProfile.checkIsReadyForInsert_name()) {
                        messaggioAlert = getString(R.string.pn_alert_message3);
                    } else if (!entityNataleProfile.checkIsReadyForInsert_dateTime()) {
                        messaggioAlert = getString(R.string.pn_alert_message3);
                    } else {
                        String birthlocation=binding.editTextNataleProfileBirthlocation.getText().toString();

                        //messaggio diverso se il luogo è vuoto o non ancora verificato
                        if (!birthlocation.isEmpty())
                            messaggioAlert = getString(R.string.pn_alert_message33);
                        else
                            messaggioAlert = getString(R.string.pn_alert_message34);
                    }

                    AlertDialog alertDialog = new AlertDialog
                            .Builder(requireActivity())
                            .setMessage(messaggioAlert)
                            .setTitle(getString(R.string.pn_alert_error))
                            .setPositiveButton(getString(R.string.pn_alert_ok), (dialog, which) -> {
                                //chiudo dialogo quando preme ok
                            }).create();
                    alertDialog.show();
                }

            }
        });

        // Asks for confirmation before deleting; the button is visible only in EDIT mode, so a
        // current profile is expected here.
        binding.buttonNataleProfileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog
                        .Builder(requireActivity())
                        .setMessage(getString(R.string.pn_profilo_edit_cancella_msg))
                        .setTitle(getString(R.string.pn_alert_warning))
                        .setPositiveButton(getString(R.string.pn_profilo_edit_cancella_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Deletes by the current profile's id and then returns to profile
                                // selection, since the deleted profile can no longer be shown at
                                // home.
                                mViewModel.deleteProfile(mViewModel.getCurrentProfile().getValue().getId());

                                NavController navController= NavHostFragment.findNavController(NataleProfileFragment.this);
                                navController.navigate(R.id.action_nataleProfileFragment_to_nataleSelectProfileFragment);
                            }
                        })
                        .setNegativeButton(getString(R.string.pn_profilo_edit_cancella_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });

        // Leaves without saving, using the same destination rule as back.
        binding.buttonNataleProfileExit.setOnClickListener(view1 -> goBack());

        // Label shows the picture index out of 80, for example "...\n(5/80)"; at first display in
        // new modes it reads 0/80.
        binding.buttonNataleProfileChangeimage.setText(getString(R.string.pn_profilo_edit_cambia_img).concat("\n(").concat(String.valueOf(currentPicture)).concat("/80)"));
        binding.buttonNataleProfileChangeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cycles 1 to 80: 80 wraps to 1, and the default 0 goes to 1 on the first tap.
                if (currentPicture<80)
                    currentPicture++;
                else
                    currentPicture=1; //non mettere 0: è l'immagine di default

                binding.buttonNataleProfileChangeimage.setText(getString(R.string.pn_profilo_edit_cambia_img).concat("\n(").concat(String.valueOf(currentPicture)).concat("/80)"));
                // Each tap decodes the raw image again from its resource id.
                Bitmap imgbitmap= decodeRawPicture(profilesPictures[currentPicture]);
                imageViewNataleProfile.setImageBitmap(imgbitmap);

            }
        });

    }

    //**************************************************
    //classe interna
    //**************************************************
    private static class StringWithTag {
        /**
         * Display name shown in the spinner, and the key used for sorting.
         */
        public String string;
        /**
         * Country code compared ignoring case for duplicates and selection, and sent to the place
         * search.
         */
        public String tag;

        public StringWithTag(String string,String tag) {
            this.string = string;
            this.tag=tag;
        }

        @NonNull
        @Override
        public String toString() {
            // Produces the spinner label: string "Italy" and tag "IT" give "Italy (IT)".
            return string.concat(" (").concat(tag.concat(")"));
        }
    }

    /**
     * Opens the raw resource, decodes it, and closes the stream in finally even if decoding
     * throws; errors on close are ignored. BitmapFactory.decodeStream returns null when the data
     * cannot be decoded.
     */
    private Bitmap decodeRawPicture(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    //**************************************************
    //metodo di servizio
    //**************************************************
    public void hideSoftKeyboard() {
        // Uses the window token of this fragment's root view, so it must run while the view
        // exists; requireView throws otherwise.
        InputMethodManager imm = (InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
    }

}
