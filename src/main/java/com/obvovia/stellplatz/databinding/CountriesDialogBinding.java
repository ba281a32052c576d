/*
 * Wraps the countries_dialog layout, whose root is a ScrollView, and holds typed references to its
 * views: two TextViews, one RadioGroup and 37 RadioButtons. Callers either inflate the layout
 * through one of the inflate methods, which always end in bind, or pass an existing view straight
 * to bind. bind looks up every view by id in a fixed order. It then either builds the binding
 * through the private constructor or throws for the first id it can't find, so a returned instance
 * has every field set. All fields are final and are set once in the constructor.
 */
package com.obvovia.stellplatz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvovia.stellplatz.R;

/**
 * Final with a private constructor, so an instance can only come from inflate or bind, and
 * therefore only after bind's null checks have passed for every view.
 */
public final class CountriesDialogBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; bind casts whatever view it receives to ScrollView,
   * so binding a view of another class fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field here, never null in a returned instance, because bind refuses to
   * construct the object when any lookup comes back empty.
   */
  @NonNull
  public final TextView nameOther;

  @NonNull
  public final RadioButton radioAlandIslands;

  @NonNull
  public final RadioButton radioAlbania;

  @NonNull
  public final RadioButton radioAndorra;

  @NonNull
  public final RadioButton radioAustria;

  @NonNull
  public final RadioButton radioBelgium;

  @NonNull
  public final RadioButton radioBosniaHerzegovina;

  @NonNull
  public final RadioButton radioBulgaria;

  @NonNull
  public final RadioButton radioCroatia;

  @NonNull
  public final RadioButton radioCzeckRepublic;

  @NonNull
  public final RadioButton radioDenmark;

  @NonNull
  public final RadioButton radioEstonia;

  @NonNull
  public final RadioButton radioFinland;

  @NonNull
  public final RadioButton radioFrance;

  @NonNull
  public final RadioButton radioGermany;

  @NonNull
  public final RadioButton radioGreece;

  /**
   * The only RadioGroup field; it sits between radioGreece and radioHungary because fields,
   * constructor parameters and lookups in bind all follow the alphabetical order of their names.
   */
  @NonNull
  public final RadioGroup radioGroupCountries;

  @NonNull
  public final RadioButton radioHungary;

  @NonNull
  public final RadioButton radioIceland;

  @NonNull
  public final RadioButton radioIreland;

  @NonNull
  public final RadioButton radioItaly;

  @NonNull
  public final RadioButton radioLatvia;

  @NonNull
  public final RadioButton radioLiechtenstein;

  @NonNull
  public final RadioButton radioLithuania;

  @NonNull
  public final RadioButton radioLuxembourg;

  @NonNull
  public final RadioButton radioMontenegro;

  @NonNull
  public final RadioButton radioNetherlands;

  @NonNull
  public final RadioButton radioNorway;

  @NonNull
  public final RadioButton radioPoland;

  @NonNull
  public final RadioButton radioPortugal;

  @NonNull
  public final RadioButton radioRomania;

  @NonNull
  public final RadioButton radioSanMarino;

  @NonNull
  public final RadioButton radioSerbia;

  @NonNull
  public final RadioButton radioSlovakRepublic;

  @NonNull
  public final RadioButton radioSlovenia;

  @NonNull
  public final RadioButton radioSpain;

  @NonNull
  public final RadioButton radioSweden;

  @NonNull
  public final RadioButton radioSwitzerland;

  @NonNull
  public final RadioButton radioUnitedKingdom;

  /**
   * Last in alphabetical order, so it is also the last view bind looks up.
   */
  @NonNull
  public final TextView topCountries;

  /**
   * Arguments are positional and 37 of them share the RadioButton type, so two swapped arguments
   * in the call from bind would still compile and bind each field to another button; the parameter
   * order must match that call exactly.
   */
  private CountriesDialogBinding(@NonNull ScrollView rootView, @NonNull TextView nameOther,
      @NonNull RadioButton radioAlandIslands, @NonNull RadioButton radioAlbania,
      @NonNull RadioButton radioAndorra, @NonNull RadioButton radioAustria,
      @NonNull RadioButton radioBelgium, @NonNull RadioButton radioBosniaHerzegovina,
      @NonNull RadioButton radioBulgaria, @NonNull RadioButton radioCroatia,
      @NonNull RadioButton radioCzeckRepublic, @NonNull RadioButton radioDenmark,
      @NonNull RadioButton radioEstonia, @NonNull RadioButton radioFinland,
      @NonNull RadioButton radioFrance, @NonNull RadioButton radioGermany,
      @NonNull RadioButton radioGreece, @NonNull RadioGroup radioGroupCountries,
      @NonNull RadioButton radioHungary, @NonNull RadioButton radioIceland,
      @NonNull RadioButton radioIreland, @NonNull RadioButton radioItaly,
      @NonNull RadioButton radioLatvia, @NonNull RadioButton radioLiechtenstein,
      @NonNull RadioButton radioLithuania, @NonNull RadioButton radioLuxembourg,
      @NonNull RadioButton radioMontenegro, @NonNull RadioButton radioNetherlands,
      @NonNull RadioButton radioNorway, @NonNull RadioButton radioPoland,
      @NonNull RadioButton radioPortugal, @NonNull RadioButton radioRomania,
      @NonNull RadioButton radioSanMarino, @NonNull RadioButton radioSerbia,
      @NonNull RadioButton radioSlovakRepublic, @NonNull RadioButton radioSlovenia,
      @NonNull RadioButton radioSpain, @NonNull RadioButton radioSweden,
      @NonNull RadioButton radioSwitzerland, @NonNull RadioButton radioUnitedKingdom,
      @NonNull TextView topCountries) {
    this.rootView = rootView;
    this.nameOther = nameOther;
    this.radioAlandIslands = radioAlandIslands;
    this.radioAlbania = radioAlbania;
    this.radioAndorra = radioAndorra;
    this.radioAustria = radioAustria;
    this.radioBelgium = radioBelgium;
    this.radioBosniaHerzegovina = radioBosniaHerzegovina;
    this.radioBulgaria = radioBulgaria;
    this.radioCroatia = radioCroatia;
    this.radioCzeckRepublic = radioCzeckRepublic;
    this.radioDenmark = radioDenmark;
    this.radioEstonia = radioEstonia;
    this.radioFinland = radioFinland;
    this.radioFrance = radioFrance;
    this.radioGermany = radioGermany;
    this.radioGreece = radioGreece;
    this.radioGroupCountries = radioGroupCountries;
    this.radioHungary = radioHungary;
    this.radioIceland = radioIceland;
    this.radioIreland = radioIreland;
    this.radioItaly = radioItaly;
    this.radioLatvia = radioLatvia;
    this.radioLiechtenstein = radioLiechtenstein;
    this.radioLithuania = radioLithuania;
    this.radioLuxembourg = radioLuxembourg;
    this.radioMontenegro = radioMontenegro;
    this.radioNetherlands = radioNetherlands;
    this.radioNorway = radioNorway;
    this.radioPoland = radioPoland;
    this.radioPortugal = radioPortugal;
    this.radioRomania = radioRomania;
    this.radioSanMarino = radioSanMarino;
    this.radioSerbia = radioSerbia;
    this.radioSlovakRepublic = radioSlovakRepublic;
    this.radioSlovenia = radioSlovenia;
    this.radioSpain = radioSpain;
    this.radioSweden = radioSweden;
    this.radioSwitzerland = radioSwitzerland;
    this.radioUnitedKingdom = radioUnitedKingdom;
    this.topCountries = topCountries;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type and returns the same
   * view that bind received.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the layout root's own layout_ attributes have no
   * parent to resolve against and the returned root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static CountriesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountriesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout root, and bind needs the root itself to cast it to ScrollView.
    // Passing parent still lets the inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.countries_dialog, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids below, whether it came from inflate or was
   * inflated elsewhere. Each id is resolved in turn with ViewBindings.findChildViewById, and the
   * first null ends the search.
   */
  @NonNull
  public static CountriesDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // The block ends in a return, so the code after it runs only when a break fires. The label
    // shares the name missingId with the String below, which Java allows because labels and local
    // variables live in separate namespaces.
    missingId: {
      id = R.id.nameOther;
      // The result is assigned straight to the field's type, so a view that has this id but
      // another class throws ClassCastException here instead of reaching the null check.
      TextView nameOther = ViewBindings.findChildViewById(rootView, id);
      if (nameOther == null) {
        break missingId;
      }

      // Each of the 37 RadioButton lookups repeats the same three steps: record the id, look it
      // up, break out on null.
      id = R.id.radioAlandIslands;
      RadioButton radioAlandIslands = ViewBindings.findChildViewById(rootView, id);
      if (radioAlandIslands == null) {
        break missingId;
      }

      id = R.id.radioAlbania;
      RadioButton radioAlbania = ViewBindings.findChildViewById(rootView, id);
      if (radioAlbania == null) {
        break missingId;
      }

      id = R.id.radioAndorra;
      RadioButton radioAndorra = ViewBindings.findChildViewById(rootView, id);
      if (radioAndorra == null) {
        break missingId;
      }

      id = R.id.radioAustria;
      RadioButton radioAustria = ViewBindings.findChildViewById(rootView, id);
      if (radioAustria == null) {
        break missingId;
      }

      id = R.id.radioBelgium;
      RadioButton radioBelgium = ViewBindings.findChildViewById(rootView, id);
      if (radioBelgium == null) {
        break missingId;
      }

      id = R.id.radioBosniaHerzegovina;
      RadioButton radioBosniaHerzegovina = ViewBindings.findChildViewById(rootView, id);
      if (radioBosniaHerzegovina == null) {
        break missingId;
      }

      id = R.id.radioBulgaria;
      RadioButton radioBulgaria = ViewBindings.findChildViewById(rootView, id);
      if (radioBulgaria == null) {
        break missingId;
      }

      id = R.id.radioCroatia;
      RadioButton radioCroatia = ViewBindings.findChildViewById(rootView, id);
      if (radioCroatia == null) {
        break missingId;
      }

      id = R.id.radioCzeckRepublic;
      RadioButton radioCzeckRepublic = ViewBindings.findChildViewById(rootView, id);
      if (radioCzeckRepublic == null) {
        break missingId;
      }

      id = R.id.radioDenmark;
      RadioButton radioDenmark = ViewBindings.findChildViewById(rootView, id);
      if (radioDenmark == null) {
        break missingId;
      }

      id = R.id.radioEstonia;
      RadioButton radioEstonia = ViewBindings.findChildViewById(rootView, id);
      if (radioEstonia == null) {
        break missingId;
      }

      id = R.id.radioFinland;
      RadioButton radioFinland = ViewBindings.findChildViewById(rootView, id);
      if (radioFinland == null) {
        break missingId;
      }

      id = R.id.radioFrance;
      RadioButton radioFrance = ViewBindings.findChildViewById(rootView, id);
      if (radioFrance == null) {
        break missingId;
      }

      id = R.id.radioGermany;
      RadioButton radioGermany = ViewBindings.findChildViewById(rootView, id);
      if (radioGermany == null) {
        break missingId;
      }

      id = R.id.radioGreece;
      RadioButton radioGreece = ViewBindings.findChildViewById(rootView, id);
      if (radioGreece == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup expects a RadioGroup, so this id must belong to a group
      // element in the layout, not to a button.
      id = R.id.radioGroupCountries;
      RadioGroup radioGroupCountries = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCountries == null) {
        break missingId;
      }

      id = R.id.radioHungary;
      RadioButton radioHungary = ViewBindings.findChildViewById(rootView, id);
      if (radioHungary == null) {
        break missingId;
      }

      id = R.id.radioIceland;
      RadioButton radioIceland = ViewBindings.findChildViewById(rootView, id);
      if (radioIceland == null) {
        break missingId;
      }

      id = R.id.radioIreland;
      RadioButton radioIreland = ViewBindings.findChildViewById(rootView, id);
      if (radioIreland == null) {
        break missingId;
      }

      id = R.id.radioItaly;
      RadioButton radioItaly = ViewBindings.findChildViewById(rootView, id);
      if (radioItaly == null) {
        break missingId;
      }

      id = R.id.radioLatvia;
      RadioButton radioLatvia = ViewBindings.findChildViewById(rootView, id);
      if (radioLatvia == null) {
        break missingId;
      }

      id = R.id.radioLiechtenstein;
      RadioButton radioLiechtenstein = ViewBindings.findChildViewById(rootView, id);
      if (radioLiechtenstein == null) {
        break missingId;
      }

      id = R.id.radioLithuania;
      RadioButton radioLithuania = ViewBindings.findChildViewById(rootView, id);
      if (radioLithuania == null) {
        break missingId;
      }

      id = R.id.radioLuxembourg;
      RadioButton radioLuxembourg = ViewBindings.findChildViewById(rootView, id);
      if (radioLuxembourg == null) {
        break missingId;
      }

      id = R.id.radioMontenegro;
      RadioButton radioMontenegro = ViewBindings.findChildViewById(rootView, id);
      if (radioMontenegro == null) {
        break missingId;
      }

      id = R.id.radioNetherlands;
      RadioButton radioNetherlands = ViewBindings.findChildViewById(rootView, id);
      if (radioNetherlands == null) {
        break missingId;
      }

      id = R.id.radioNorway;
      RadioButton radioNorway = ViewBindings.findChildViewById(rootView, id);
      if (radioNorway == null) {
        break missingId;
      }

      id = R.id.radioPoland;
      RadioButton radioPoland = ViewBindings.findChildViewById(rootView, id);
      if (radioPoland == null) {
        break missingId;
      }

      id = R.id.radioPortugal;
      RadioButton radioPortugal = ViewBindings.findChildViewById(rootView, id);
      if (radioPortugal == null) {
        break missingId;
      }

      id = R.id.radioRomania;
      RadioButton radioRomania = ViewBindings.findChildViewById(rootView, id);
      if (radioRomania == null) {
        break missingId;
      }

      id = R.id.radioSanMarino;
      RadioButton radioSanMarino = ViewBindings.findChildViewById(rootView, id);
      if (radioSanMarino == null) {
        break missingId;
      }

      id = R.id.radioSerbia;
      RadioButton radioSerbia = ViewBindings.findChildViewById(rootView, id);
      if (radioSerbia == null) {
        break missingId;
      }

      id = R.id.radioSlovakRepublic;
      RadioButton radioSlovakRepublic = ViewBindings.findChildViewById(rootView, id);
      if (radioSlovakRepublic == null) {
        break missingId;
      }

      id = R.id.radioSlovenia;
      RadioButton radioSlovenia = ViewBindings.findChildViewById(rootView, id);
      if (radioSlovenia == null) {
        break missingId;
      }

      id = R.id.radioSpain;
      RadioButton radioSpain = ViewBindings.findChildViewById(rootView, id);
      if (radioSpain == null) {
        break missingId;
      }

      id = R.id.radioSweden;
      RadioButton radioSweden = ViewBindings.findChildViewById(rootView, id);
      if (radioSweden == null) {
        break missingId;
      }

      id = R.id.radioSwitzerland;
      RadioButton radioSwitzerland = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitzerland == null) {
        break missingId;
      }

      id = R.id.radioUnitedKingdom;
      RadioButton radioUnitedKingdom = ViewBindings.findChildViewById(rootView, id);
      if (radioUnitedKingdom == null) {
        break missingId;
      }

      // If several views are missing, only the first in this alphabetical sequence is reported;
      // with both radioSpain and topCountries absent, the message names radioSpain.
      id = R.id.topCountries;
      TextView topCountries = ViewBindings.findChildViewById(rootView, id);
      if (topCountries == null) {
        break missingId;
      }

      // Reached only after all 40 lookups succeed. The root is cast to ScrollView only here, so a
      // root of another class fails only after every child was found.
      return new CountriesDialogBinding((ScrollView) rootView, nameOther, radioAlandIslands,
          radioAlbania, radioAndorra, radioAustria, radioBelgium, radioBosniaHerzegovina,
          radioBulgaria, radioCroatia, radioCzeckRepublic, radioDenmark, radioEstonia,
          radioFinland, radioFrance, radioGermany, radioGreece, radioGroupCountries, radioHungary,
          radioIceland, radioIreland, radioItaly, radioLatvia, radioLiechtenstein, radioLithuania,
          radioLuxembourg, radioMontenegro, radioNetherlands, radioNorway, radioPoland,
          radioPortugal, radioRomania, radioSanMarino, radioSerbia, radioSlovakRepublic,
          radioSlovenia, radioSpain, radioSweden, radioSwitzerland, radioUnitedKingdom,
          topCountries);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // com.obvovia.stellplatz:id/radioSpain.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message ends with the full resource name built
    // above; nothing is bound or returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
