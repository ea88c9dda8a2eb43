/*
 * Binds the profile screen (ac_userinfo): title bar, avatar, the name field and the sex and
 * birthday pickers. bind looks each view up by id and throws, naming the first id that is missing,
 * so a binding never holds a null view.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Only bind creates instances, as the constructor is private; etBirthday and etSex are typed as
 * TextView and only etName as EditText, so only the name field offers EditText's editing API here.
 */
public final class AcUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etBirthday;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etSex;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ViewTitleLayoutBinding titleLayout;

  private AcUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView etBirthday,
      @NonNull EditText etName, @NonNull TextView etSex, @NonNull ImageView ivHead,
      @NonNull ViewTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.etBirthday = etBirthday;
    this.etName = etName;
    this.etSex = etSex;
    this.ivHead = ivHead;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its own layout attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case so the inflater returns the root of ac_userinfo rather
    // than the parent; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.ac_userinfo, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order birthday, name, sex, avatar, title bar, and the first null ends the
    // block, so only that one id is reported even if later ones are missing too.
    missingId: {
      id = R.id.et_birthday;
      TextView etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The generic lookup returns whatever view has et_name; if it is not an EditText the
      // assignment throws ClassCastException rather than breaking out.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sex;
      TextView etSex = ViewBindings.findChildViewById(rootView, id);
      if (etSex == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested title bar binding is built only after the other four views were found.
      ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

      return new AcUserinfoBinding((LinearLayout) rootView, etBirthday, etName, etSex, ivHead,
          binding_titleLayout);
    }
    // This runs only after a break, so id always holds the lookup that failed; the root's
    // resources resolve it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
