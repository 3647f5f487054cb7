/*
 * Gives typed access to the views of the natale_card_locations layout, a MaterialCardView root
 * holding three TextView children. The inflate overloads build the view tree and pass it to bind.
 * bind can also be called on a root that is already inflated. A binding is built only after every
 * child has been found, so no field is ever null.
 */
package com.talbeto.astrobot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbeto.astrobot.R;

public final class NataleCardLocationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewCardlocations;

  @NonNull
  public final TextView textViewCardlocationsId;

  @NonNull
  public final TextView textViewCardlocationsName;

  @NonNull
  public final TextView textViewCardlocationsTimezone;

  private NataleCardLocationsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewCardlocations,
      @NonNull TextView textViewCardlocationsId, @NonNull TextView textViewCardlocationsName,
      @NonNull TextView textViewCardlocationsTimezone) {
    this.rootView = rootView;
    this.cardViewCardlocations = cardViewCardlocations;
    this.textViewCardlocationsId = textViewCardlocationsId;
    this.textViewCardlocationsName = textViewCardlocationsName;
    this.textViewCardlocationsTimezone = textViewCardlocationsTimezone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NataleCardLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NataleCardLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to resolve layout params, but attachToRoot is forced to false so the view
    // is added only below and only on request; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.natale_card_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NataleCardLocationsBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for because findChildViewById looks only below the
    // root; a root of another class throws ClassCastException.
    MaterialCardView cardViewCardlocations = (MaterialCardView) rootView;

    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.textView_cardlocations_id;
      // The target type is inferred from the variable, so a view with this ID but of another class
      // fails with ClassCastException instead of yielding null.
      TextView textViewCardlocationsId = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardlocationsId == null) {
        break missingId;
      }

      id = R.id.textView_cardlocations_name;
      TextView textViewCardlocationsName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardlocationsName == null) {
        break missingId;
      }

      id = R.id.textView_cardlocations_timezone;
      TextView textViewCardlocationsTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardlocationsTimezone == null) {
        break missingId;
      }

      return new NataleCardLocationsBinding((MaterialCardView) rootView, cardViewCardlocations,
          textViewCardlocationsId, textViewCardlocationsName, textViewCardlocationsTimezone);
    }
    // Only a break reaches this line, so id still holds the ID that failed; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
