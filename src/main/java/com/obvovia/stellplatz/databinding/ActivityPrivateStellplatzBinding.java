/*
 * Gives typed access to the views that the activity_private_stellplatz layout must contain, so
 * callers use fields instead of looking each view up by hand. Both inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind searches that tree for each
 * required ID and either builds the object from what it found or throws, naming the first ID it
 * could not find. The root is kept privately as a RelativeLayout and is reached only through
 * getRoot. The toolbar is not held as a plain view: bind wraps it in its own ToolbarBinding. Every
 * field is final and is set only by the private constructor, so an instance never changes after
 * bind returns it.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot; the constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityPrivateStellplatzBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to RelativeLayout, so a root of any other type
   * fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonbar;

  /**
   * Found under ID cancel_button; the underscore spelling of the ID differs from the field name,
   * so search the layout for cancel_button, not cancelButton.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Each CheckBox field from here through checkBoxYearRoundOpen matches a camelCase ID of the same
   * name, and bind has confirmed that each one exists, so none of them is null after construction.
   */
  @NonNull
  public final CheckBox checkBoxAnimalsToSee;

  @NonNull
  public final CheckBox checkBoxBbq;

  @NonNull
  public final CheckBox checkBoxCaravanAllowed;

  @NonNull
  public final CheckBox checkBoxCoffeeShop;

  @NonNull
  public final CheckBox checkBoxDrinkingWater;

  @NonNull
  public final CheckBox checkBoxElectricity;

  @NonNull
  public final CheckBox checkBoxFee;

  @NonNull
  public final CheckBox checkBoxGolf;

  @NonNull
  public final CheckBox checkBoxGreywater;

  @NonNull
  public final CheckBox checkBoxHiking;

  @NonNull
  public final CheckBox checkBoxLatrineEmptying;

  @NonNull
  public final CheckBox checkBoxLocalTouristAttraction;

  @NonNull
  public final CheckBox checkBoxNearSea;

  @NonNull
  public final CheckBox checkBoxPetsAllowed;

  @NonNull
  public final CheckBox checkBoxPlayground;

  @NonNull
  public final CheckBox checkBoxRVAllowed;

  @NonNull
  public final CheckBox checkBoxRestaurant;

  @NonNull
  public final CheckBox checkBoxShower;

  @NonNull
  public final CheckBox checkBoxStore;

  @NonNull
  public final CheckBox checkBoxSwimming;

  @NonNull
  public final CheckBox checkBoxTrashEmptying;

  @NonNull
  public final CheckBox checkBoxWashingFacilities;

  @NonNull
  public final CheckBox checkBoxWc;

  @NonNull
  public final CheckBox checkBoxWifi;

  @NonNull
  public final CheckBox checkBoxYearRoundOpen;

  /**
   * Unlike the camelCase checkbox fields above, this one and checkboxStatus come from the
   * snake_case IDs checkbox_manage_campsite and checkbox_status.
   */
  @NonNull
  public final CheckBox checkboxManageCampsite;

  @NonNull
  public final CheckBox checkboxStatus;

  /**
   * Found under ID delete_button, like the other underscore IDs for lat_label,
   * premium_facts_container, save_button and status_container.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView labelUserPhone;

  @NonNull
  public final TextView latLabel;

  @NonNull
  public final LinearLayout premiumFactsContainer;

  @NonNull
  public final Button saveButton;

  /**
   * The EditText fields from here through shareWebAddress each match an ID spelled exactly like
   * the field.
   */
  @NonNull
  public final EditText shareCity;

  @NonNull
  public final EditText shareDescription;

  @NonNull
  public final EditText shareEmail;

  @NonNull
  public final EditText shareLatitude;

  @NonNull
  public final EditText shareLongitude;

  @NonNull
  public final EditText shareName;

  @NonNull
  public final EditText sharePhone;

  @NonNull
  public final EditText shareUserMail;

  @NonNull
  public final EditText shareUserName;

  @NonNull
  public final EditText shareUserPhone;

  @NonNull
  public final EditText shareWebAddress;

  /**
   * Declared and found as a TextView rather than a Button, so any click handling on it attaches to
   * a TextView.
   */
  @NonNull
  public final TextView showOnMap;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Holds a ToolbarBinding rather than a View: bind finds the view with ID toolbar and wraps it,
   * so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Found by the last lookup in bind, which runs after the toolbar has already been wrapped by
   * ToolbarBinding.bind.
   */
  @NonNull
  public final LinearLayout userContactDataContainer;

  /**
   * Only assigns and checks nothing, because bind has already confirmed that each argument is
   * non-null. The positional parameters must stay in the same order as the argument list in bind:
   * many share a type, so swapping two CheckBox arguments would still compile but would bind the
   * wrong views.
   */
  private ActivityPrivateStellplatzBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonbar, @NonNull Button cancelButton,
      @NonNull CheckBox checkBoxAnimalsToSee, @NonNull CheckBox checkBoxBbq,
      @NonNull CheckBox checkBoxCaravanAllowed, @NonNull CheckBox checkBoxCoffeeShop,
      @NonNull CheckBox checkBoxDrinkingWater, @NonNull CheckBox checkBoxElectricity,
      @NonNull CheckBox checkBoxFee, @NonNull CheckBox checkBoxGolf,
      @NonNull CheckBox checkBoxGreywater, @NonNull CheckBox checkBoxHiking,
      @NonNull CheckBox checkBoxLatrineEmptying, @NonNull CheckBox checkBoxLocalTouristAttraction,
      @NonNull CheckBox checkBoxNearSea, @NonNull CheckBox checkBoxPetsAllowed,
      @NonNull CheckBox checkBoxPlayground, @NonNull CheckBox checkBoxRVAllowed,
      @NonNull CheckBox checkBoxRestaurant, @NonNull CheckBox checkBoxShower,
      @NonNull CheckBox checkBoxStore, @NonNull CheckBox checkBoxSwimming,
      @NonNull CheckBox checkBoxTrashEmptying, @NonNull CheckBox checkBoxWashingFacilities,
      @NonNull CheckBox checkBoxWc, @NonNull CheckBox checkBoxWifi,
      @NonNull CheckBox checkBoxYearRoundOpen, @NonNull CheckBox checkboxManageCampsite,
      @NonNull CheckBox checkboxStatus, @NonNull Button deleteButton,
      @NonNull TextView labelUserPhone, @NonNull TextView latLabel,
      @NonNull LinearLayout premiumFactsContainer, @NonNull Button saveButton,
      @NonNull EditText shareCity, @NonNull EditText shareDescription, @NonNull EditText shareEmail,
      @NonNull EditText shareLatitude, @NonNull EditText shareLongitude, @NonNull EditText shareName,
      @NonNull EditText sharePhone, @NonNull EditText shareUserMail, @NonNull EditText shareUserName,
      @NonNull EditText shareUserPhone, @NonNull EditText shareWebAddress,
      @NonNull TextView showOnMap, @NonNull Spinner spinnerCountry, @NonNull Spinner spinnerType,
      @NonNull LinearLayout statusContainer, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout userContactDataContainer) {
    this.rootView = rootView;
    this.buttonbar = buttonbar;
    this.cancelButton = cancelButton;
    this.checkBoxAnimalsToSee = checkBoxAnimalsToSee;
    this.checkBoxBbq = checkBoxBbq;
    this.checkBoxCaravanAllowed = checkBoxCaravanAllowed;
    this.checkBoxCoffeeShop = checkBoxCoffeeShop;
    this.checkBoxDrinkingWater = checkBoxDrinkingWater;
    this.checkBoxElectricity = checkBoxElectricity;
    this.checkBoxFee = checkBoxFee;
    this.checkBoxGolf = checkBoxGolf;
    this.checkBoxGreywater = checkBoxGreywater;
    this.checkBoxHiking = checkBoxHiking;
    this.checkBoxLatrineEmptying = checkBoxLatrineEmptying;
    this.checkBoxLocalTouristAttraction = checkBoxLocalTouristAttraction;
    this.checkBoxNearSea = checkBoxNearSea;
    this.checkBoxPetsAllowed = checkBoxPetsAllowed;
    this.checkBoxPlayground = checkBoxPlayground;
    this.checkBoxRVAllowed = checkBoxRVAllowed;
    this.checkBoxRestaurant = checkBoxRestaurant;
    this.checkBoxShower = checkBoxShower;
    this.checkBoxStore = checkBoxStore;
    this.checkBoxSwimming = checkBoxSwimming;
    this.checkBoxTrashEmptying = checkBoxTrashEmptying;
    this.checkBoxWashingFacilities = checkBoxWashingFacilities;
    this.checkBoxWc = checkBoxWc;
    this.checkBoxWifi = checkBoxWifi;
    this.checkBoxYearRoundOpen = checkBoxYearRoundOpen;
    this.checkboxManageCampsite = checkboxManageCampsite;
    this.checkboxStatus = checkboxStatus;
    this.deleteButton = deleteButton;
    this.labelUserPhone = labelUserPhone;
    this.latLabel = latLabel;
    this.premiumFactsContainer = premiumFactsContainer;
    this.saveButton = saveButton;
    this.shareCity = shareCity;
    this.shareDescription = shareDescription;
    this.shareEmail = shareEmail;
    this.shareLatitude = shareLatitude;
    this.shareLongitude = shareLongitude;
    this.shareName = shareName;
    this.sharePhone = sharePhone;
    this.shareUserMail = shareUserMail;
    this.shareUserName = shareUserName;
    this.shareUserPhone = shareUserPhone;
    this.shareWebAddress = shareWebAddress;
    this.showOnMap = showOnMap;
    this.spinnerCountry = spinnerCountry;
    this.spinnerType = spinnerType;
    this.statusContainer = statusContainer;
    this.toolbar = toolbar;
    this.userContactDataContainer = userContactDataContainer;
  }

  /**
   * The return type is narrowed from the interface's View to RelativeLayout, and the value is the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the XML root are not
   * resolved against any parent container.
   */
  @NonNull
  public static ActivityPrivateStellplatzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout parameters. Attaching is
   * done separately, so the returned binding always wraps the inflated root and never the parent.
   */
  @NonNull
  public static ActivityPrivateStellplatzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if the inflater attached the view itself, it would return
    // the parent instead of the layout's top view.
    View root = inflater.inflate(R.layout.activity_private_stellplatz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException, and
   * only after every lookup has succeeded. findChildViewById searches the descendants of rootView,
   * so the root's own ID is never matched.
   */
  @NonNull
  public static ActivityPrivateStellplatzBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, while id
    // still holds the ID that failed; reaching the return means every lookup succeeded.
    missingId: {
      // id is reassigned before every lookup so that on a break it names the view just missed. For
      // example, if buttonbar is found but cancel_button is absent, id equals R.id.cancel_button
      // when the throw runs.
      id = R.id.buttonbar;
      // The generic result is cast to the declared type, so a view that has the right ID but the
      // wrong class raises ClassCastException here instead of the missing-view error.
      LinearLayout buttonbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonbar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBoxAnimalsToSee;
      CheckBox checkBoxAnimalsToSee = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnimalsToSee == null) {
        break missingId;
      }

      id = R.id.checkBoxBbq;
      CheckBox checkBoxBbq = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBbq == null) {
        break missingId;
      }

      id = R.id.checkBoxCaravanAllowed;
      CheckBox checkBoxCaravanAllowed = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCaravanAllowed == null) {
        break missingId;
      }

      id = R.id.checkBoxCoffeeShop;
      CheckBox checkBoxCoffeeShop = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCoffeeShop == null) {
        break missingId;
      }

      id = R.id.checkBoxDrinkingWater;
      CheckBox checkBoxDrinkingWater = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDrinkingWater == null) {
        break missingId;
      }

      id = R.id.checkBoxElectricity;
      CheckBox checkBoxElectricity = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxElectricity == null) {
        break missingId;
      }

      id = R.id.checkBoxFee;
      CheckBox checkBoxFee = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFee == null) {
        break missingId;
      }

      id = R.id.checkBoxGolf;
      CheckBox checkBoxGolf = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGolf == null) {
        break missingId;
      }

      id = R.id.checkBoxGreywater;
      CheckBox checkBoxGreywater = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGreywater == null) {
        break missingId;
      }

      id = R.id.checkBoxHiking;
      CheckBox checkBoxHiking = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxHiking == null) {
        break missingId;
      }

      id = R.id.checkBoxLatrineEmptying;
      CheckBox checkBoxLatrineEmptying = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLatrineEmptying == null) {
        break missingId;
      }

      id = R.id.checkBoxLocalTouristAttraction;
      CheckBox checkBoxLocalTouristAttraction = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLocalTouristAttraction == null) {
        break missingId;
      }

      id = R.id.checkBoxNearSea;
      CheckBox checkBoxNearSea = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNearSea == null) {
        break missingId;
      }

      id = R.id.checkBoxPetsAllowed;
      CheckBox checkBoxPetsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPetsAllowed == null) {
        break missingId;
      }

      id = R.id.checkBoxPlayground;
      CheckBox checkBoxPlayground = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPlayground == null) {
        break missingId;
      }

      id = R.id.checkBoxRVAllowed;
      CheckBox checkBoxRVAllowed = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRVAllowed == null) {
        break missingId;
      }

      id = R.id.checkBoxRestaurant;
      CheckBox checkBoxRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRestaurant == null) {
        break missingId;
      }

      id = R.id.checkBoxShower;
      CheckBox checkBoxShower = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShower == null) {
        break missingId;
      }

      id = R.id.checkBoxStore;
      CheckBox checkBoxStore = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxStore == null) {
        break missingId;
      }

      id = R.id.checkBoxSwimming;
      CheckBox checkBoxSwimming = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSwimming == null) {
        break missingId;
      }

      id = R.id.checkBoxTrashEmptying;
      CheckBox checkBoxTrashEmptying = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTrashEmptying == null) {
        break missingId;
      }

      id = R.id.checkBoxWashingFacilities;
      CheckBox checkBoxWashingFacilities = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWashingFacilities == null) {
        break missingId;
      }

      id = R.id.checkBoxWc;
      CheckBox checkBoxWc = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWc == null) {
        break missingId;
      }

      id = R.id.checkBoxWifi;
      CheckBox checkBoxWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWifi == null) {
        break missingId;
      }

      id = R.id.checkBoxYearRoundOpen;
      CheckBox checkBoxYearRoundOpen = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxYearRoundOpen == null) {
        break missingId;
      }

      // From here through save_button, the IDs switch to snake_case while the field names stay
      // camelCase, so each ID below differs in spelling from its variable.
      id = R.id.checkbox_manage_campsite;
      CheckBox checkboxManageCampsite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxManageCampsite == null) {
        break missingId;
      }

      id = R.id.checkbox_status;
      CheckBox checkboxStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkboxStatus == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.labelUserPhone;
      TextView labelUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelUserPhone == null) {
        break missingId;
      }

      id = R.id.lat_label;
      TextView latLabel = ViewBindings.findChildViewById(rootView, id);
      if (latLabel == null) {
        break missingId;
      }

      id = R.id.premium_facts_container;
      LinearLayout premiumFactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumFactsContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareCity;
      EditText shareCity = ViewBindings.findChildViewById(rootView, id);
      if (shareCity == null) {
        break missingId;
      }

      id = R.id.shareDescription;
      EditText shareDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareDescription == null) {
        break missingId;
      }

      id = R.id.shareEmail;
      EditText shareEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareEmail == null) {
        break missingId;
      }

      id = R.id.shareLatitude;
      EditText shareLatitude = ViewBindings.findChildViewById(rootView, id);
      if (shareLatitude == null) {
        break missingId;
      }

      id = R.id.shareLongitude;
      EditText shareLongitude = ViewBindings.findChildViewById(rootView, id);
      if (shareLongitude == null) {
        break missingId;
      }

      id = R.id.shareName;
      EditText shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.sharePhone;
      EditText sharePhone = ViewBindings.findChildViewById(rootView, id);
      if (sharePhone == null) {
        break missingId;
      }

      id = R.id.shareUserMail;
      EditText shareUserMail = ViewBindings.findChildViewById(rootView, id);
      if (shareUserMail == null) {
        break missingId;
      }

      id = R.id.shareUserName;
      EditText shareUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareUserName == null) {
        break missingId;
      }

      id = R.id.shareUserPhone;
      EditText shareUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (shareUserPhone == null) {
        break missingId;
      }

      id = R.id.shareWebAddress;
      EditText shareWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (shareWebAddress == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      TextView showOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and not as a specific widget class, because it is
      // only passed on to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates directly from here and skips the
      // missing-ID report below.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.userContactDataContainer;
      LinearLayout userContactDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContactDataContainer == null) {
        break missingId;
      }

      // Arguments follow constructor order exactly; the cast of rootView happens here, after every
      // child has been found.
      return new ActivityPrivateStellplatzBinding((RelativeLayout) rootView, buttonbar, cancelButton,
          checkBoxAnimalsToSee, checkBoxBbq, checkBoxCaravanAllowed, checkBoxCoffeeShop,
          checkBoxDrinkingWater, checkBoxElectricity, checkBoxFee, checkBoxGolf,
          checkBoxGreywater, checkBoxHiking, checkBoxLatrineEmptying, checkBoxLocalTouristAttraction,
          checkBoxNearSea, checkBoxPetsAllowed, checkBoxPlayground, checkBoxRVAllowed,
          checkBoxRestaurant, checkBoxShower, checkBoxStore, checkBoxSwimming, checkBoxTrashEmptying,
          checkBoxWashingFacilities, checkBoxWc, checkBoxWifi, checkBoxYearRoundOpen,
          checkboxManageCampsite, checkboxStatus, deleteButton, labelUserPhone, latLabel,
          premiumFactsContainer, saveButton, shareCity, shareDescription, shareEmail, shareLatitude,
          shareLongitude, shareName, sharePhone, shareUserMail, shareUserName, shareUserPhone,
          shareWebAddress, showOnMap, spinnerCountry, spinnerType, statusContainer, toolbarBinding,
          userContactDataContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message, and throws Resources.NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException; the message ends with the resource name,
    // for example id/save_button if that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
