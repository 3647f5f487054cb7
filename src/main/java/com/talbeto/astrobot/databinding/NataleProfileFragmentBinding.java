/*
 * Binds the views of the natale_profile_fragment layout to typed final fields, so callers reach
 * each widget without their own lookups. Callers get an instance from one of the inflate methods,
 * which build the view tree and hand its root to bind, or they call bind on a tree that is already
 * inflated. bind looks up every required child by id in a fixed order and builds the object only
 * when all of them are found. The first id that fails ends the lookup with a NullPointerException
 * naming that id. The root must be a ScrollView, held both as the root and as frameLayout.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbeto.astrobot.R;

/**
 * Each reference is fixed when the object is built, and the constructor is private, so every
 * instance comes from bind with all views present.
 */
public final class NataleProfileFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind sets it to the same ScrollView object
   * that frameLayout holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonNataleProfileChangeimage;

  @NonNull
  public final Button buttonNataleProfileCheckLocation;

  @NonNull
  public final Button buttonNataleProfileDelete;

  @NonNull
  public final Button buttonNataleProfileExit;

  @NonNull
  public final Button buttonNataleProfileSave;

  @NonNull
  public final DatePicker dtDataNascita;

  @NonNull
  public final TimePicker dtOraNascita;

  @NonNull
  public final EditText editTextNataleProfileBirthlocation;

  @NonNull
  public final EditText editTextNataleProfileName;

  /**
   * Despite its name this is the root ScrollView itself, not a child found by id, so it and
   * rootView refer to one object.
   */
  @NonNull
  public final ScrollView frameLayout;

  @NonNull
  public final ImageView imageViewNataleProfile;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final RecyclerView recyLocations;

  @NonNull
  public final Spinner spinnerNataleProfileBirthcountry;

  @NonNull
  public final TextView textViewNataleProfileBirthdateLabel;

  @NonNull
  public final TextView textViewNataleProfileBirthhourLabel;

  @NonNull
  public final TextView textViewNataleProfileCountryLabel;

  @NonNull
  public final TextView textViewNataleProfileLocationLabel;

  @NonNull
  public final TextView textViewNataleProfileNameLabel;

  @NonNull
  public final TextView textViewNataleProfileProfiloLabel;

  /**
   * Stores each argument as given and checks nothing, relying on bind to pass only views it has
   * already found.
   */
  private NataleProfileFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonNataleProfileChangeimage,
      @NonNull Button buttonNataleProfileCheckLocation, @NonNull Button buttonNataleProfileDelete,
      @NonNull Button buttonNataleProfileExit, @NonNull Button buttonNataleProfileSave,
      @NonNull DatePicker dtDataNascita, @NonNull TimePicker dtOraNascita,
      @NonNull EditText editTextNataleProfileBirthlocation,
      @NonNull EditText editTextNataleProfileName, @NonNull ScrollView frameLayout,
      @NonNull ImageView imageViewNataleProfile, @NonNull LinearLayout linearLayoutButtons,
      @NonNull RecyclerView recyLocations, @NonNull Spinner spinnerNataleProfileBirthcountry,
      @NonNull TextView textViewNataleProfileBirthdateLabel,
      @NonNull TextView textViewNataleProfileBirthhourLabel,
      @NonNull TextView textViewNataleProfileCountryLabel,
      @NonNull TextView textViewNataleProfileLocationLabel,
      @NonNull TextView textViewNataleProfileNameLabel,
      @NonNull TextView textViewNataleProfileProfiloLabel) {
    this.rootView = rootView;
    this.buttonNataleProfileChangeimage = buttonNataleProfileChangeimage;
    this.buttonNataleProfileCheckLocation = buttonNataleProfileCheckLocation;
    this.buttonNataleProfileDelete = buttonNataleProfileDelete;
    this.buttonNataleProfileExit = buttonNataleProfileExit;
    this.buttonNataleProfileSave = buttonNataleProfileSave;
    this.dtDataNascita = dtDataNascita;
    this.dtOraNascita = dtOraNascita;
    this.editTextNataleProfileBirthlocation = editTextNataleProfileBirthlocation;
    this.editTextNataleProfileName = editTextNataleProfileName;
    this.frameLayout = frameLayout;
    this.imageViewNataleProfile = imageViewNataleProfile;
    this.linearLayoutButtons = linearLayoutButtons;
    this.recyLocations = recyLocations;
    this.spinnerNataleProfileBirthcountry = spinnerNataleProfileBirthcountry;
    this.textViewNataleProfileBirthdateLabel = textViewNataleProfileBirthdateLabel;
    this.textViewNataleProfileBirthhourLabel = textViewNataleProfileBirthhourLabel;
    this.textViewNataleProfileCountryLabel = textViewNataleProfileCountryLabel;
    this.textViewNataleProfileLocationLabel = textViewNataleProfileLocationLabel;
    this.textViewNataleProfileNameLabel = textViewNataleProfileNameLabel;
    this.textViewNataleProfileProfiloLabel = textViewNataleProfileProfiloLabel;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can use scroll methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static NataleProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a non-null parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.natale_profile_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      // Adding by hand rather than through the inflater keeps root as the new view, so bind
      // receives the layout's own root and not parent.
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NataleProfileFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just searched, and
    // the code after the block turns it into the error message; reaching the return means every
    // view was found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest is reported;
      // for example, if both the changeimage and save buttons are missing, the message names
      // changeimage.
      id = R.id.button_nataleProfile_changeimage;
      // A null result is the only signal of a missing view; no other check is made on what comes
      // back.
      Button buttonNataleProfileChangeimage = ViewBindings.findChildViewById(rootView, id);
      if (buttonNataleProfileChangeimage == null) {
        break missingId;
      }

      id = R.id.button_nataleProfile_checkLocation;
      Button buttonNataleProfileCheckLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNataleProfileCheckLocation == null) {
        break missingId;
      }

      id = R.id.button_nataleProfile_delete;
      Button buttonNataleProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonNataleProfileDelete == null) {
        break missingId;
      }

      id = R.id.button_nataleProfile_exit;
      Button buttonNataleProfileExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonNataleProfileExit == null) {
        break missingId;
      }

      id = R.id.button_nataleProfile_save;
      Button buttonNataleProfileSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonNataleProfileSave == null) {
        break missingId;
      }

      id = R.id.dtDataNascita;
      DatePicker dtDataNascita = ViewBindings.findChildViewById(rootView, id);
      if (dtDataNascita == null) {
        break missingId;
      }

      id = R.id.dtOraNascita;
      TimePicker dtOraNascita = ViewBindings.findChildViewById(rootView, id);
      if (dtOraNascita == null) {
        break missingId;
      }

      id = R.id.editText_nataleProfile_birthlocation;
      EditText editTextNataleProfileBirthlocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextNataleProfileBirthlocation == null) {
        break missingId;
      }

      id = R.id.editText_nataleProfile_name;
      EditText editTextNataleProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextNataleProfileName == null) {
        break missingId;
      }

      // The root itself is cast, not looked up by id, so a root that is not a ScrollView fails
      // here with ClassCastException rather than the missing-view error, and only after the nine
      // lookups above succeed.
      ScrollView frameLayout = (ScrollView) rootView;

      id = R.id.imageView_nataleProfile;
      ImageView imageViewNataleProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNataleProfile == null) {
        break missingId;
      }

      id = R.id.linearLayout_buttons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.recy_locations;
      RecyclerView recyLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyLocations == null) {
        break missingId;
      }

      id = R.id.spinner_nataleProfile_birthcountry;
      Spinner spinnerNataleProfileBirthcountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNataleProfileBirthcountry == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_birthdateLabel;
      TextView textViewNataleProfileBirthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileBirthdateLabel == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_birthhourLabel;
      TextView textViewNataleProfileBirthhourLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileBirthhourLabel == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_countryLabel;
      TextView textViewNataleProfileCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileCountryLabel == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_locationLabel;
      TextView textViewNataleProfileLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileLocationLabel == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_nameLabel;
      TextView textViewNataleProfileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileNameLabel == null) {
        break missingId;
      }

      id = R.id.textView_nataleProfile_profiloLabel;
      TextView textViewNataleProfileProfiloLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNataleProfileProfiloLabel == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object that is passed as
      // frameLayout.
      return new NataleProfileFragmentBinding((ScrollView) rootView,
          buttonNataleProfileChangeimage, buttonNataleProfileCheckLocation,
          buttonNataleProfileDelete, buttonNataleProfileExit, buttonNataleProfileSave,
          dtDataNascita, dtOraNascita, editTextNataleProfileBirthlocation,
          editTextNataleProfileName, frameLayout, imageViewNataleProfile, linearLayoutButtons,
          recyLocations, spinnerNataleProfileBirthcountry, textViewNataleProfileBirthdateLabel,
          textViewNataleProfileBirthhourLabel, textViewNataleProfileCountryLabel,
          textViewNataleProfileLocationLabel, textViewNataleProfileNameLabel,
          textViewNataleProfileProfiloLabel);
    }
    // The name comes back package-qualified, e.g. "com.talbeto.astrobot:id/dtOraNascita" when the
    // time picker is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
