/*
 * Binds the dashboard fragment's layout to typed view references. inflate turns the layout
 * resource into a view tree and hands it to bind, which looks up each required child by id and
 * passes the results to a private constructor that stores them in public final fields. The tree's
 * root is a SwipeRefreshLayout, exposed through getRoot and also as the swipeRefresh field. Only
 * menuItemRecyclerView may be null; any other view that is not found makes bind throw a
 * NullPointerException naming the first missing id. Once built, the binding only holds references
 * and keeps no other state.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

import th.co.velravo.rest.client.dashboard.CircleProgressBar;

/**
 * Instances come only from bind, because the constructor is private, so every instance was checked
 * view by view before it was created.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The tree's root. bind passes in the same object it stores as swipeRefresh, so getRoot() and
   * swipeRefresh refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShapeableImageView accountButton;

  @NonNull
  public final RelativeLayout accountRL;

  @NonNull
  public final MaterialCardView advertisementCard;

  @NonNull
  public final MaterialButton bookingBtn;

  @NonNull
  public final Button btnAddFakeToken;

  @NonNull
  public final ConstraintLayout callByCallScenarioBody;

  @NonNull
  public final RecyclerView callByCallScenarioRecyclerview;

  @NonNull
  public final MaterialCardView callByContactCard;

  @NonNull
  public final MaterialCardView cardAddressBook;

  @NonNull
  public final MaterialCardView cardCalendar;

  @NonNull
  public final MaterialCardView cardCallHistory;

  @NonNull
  public final MaterialCardView cardSetting;

  @NonNull
  public final CircleProgressBar customProgressBar;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView headTextOnboarding;

  @NonNull
  public final ShapeableImageView icAddressBook;

  @NonNull
  public final ShapeableImageView icCalendar;

  @NonNull
  public final RelativeLayout icCallHistory;

  @NonNull
  public final ShapeableImageView icSettings;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ShapeableImageView imgCallHistory;

  @NonNull
  public final AppCompatImageView imgCheckDone;

  @NonNull
  public final AppCompatImageView imgSecretarySummary;

  @NonNull
  public final LinearLayout layoutFreeTrial;

  @NonNull
  public final RelativeLayout layoutSecretary;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The only reference that may be null, because bind looks it up without a null check. Callers
   * must test it before use. A missing menu list never stops binding, and if binding fails later,
   * the error names a different id.
   */
  @Nullable
  public final RecyclerView menuItemRecyclerView;

  @NonNull
  public final ConstraintLayout noCallByContactLayout;

  @NonNull
  public final TextView numberCallHistory;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView seeMoreStatistic;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView sunTextOnboarding;

  @NonNull
  public final ConstraintLayout supportLayout;

  /**
   * Not found by id: bind casts the root itself to this type, so this field is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textFreeTrial;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleFreeTrial;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes every view already resolved by bind and stores it as is, with no checks of its own.
   * Argument order must match the call in bind exactly. Many parameters share a type, such as the
   * TextView run near the end, so a swapped pair would still compile but point fields at the wrong
   * views.
   */
  private FragmentDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShapeableImageView accountButton, @NonNull RelativeLayout accountRL,
      @NonNull MaterialCardView advertisementCard, @NonNull MaterialButton bookingBtn,
      @NonNull Button btnAddFakeToken, @NonNull ConstraintLayout callByCallScenarioBody,
      @NonNull RecyclerView callByCallScenarioRecyclerview,
      @NonNull MaterialCardView callByContactCard, @NonNull MaterialCardView cardAddressBook,
      @NonNull MaterialCardView cardCalendar, @NonNull MaterialCardView cardCallHistory,
      @NonNull MaterialCardView cardSetting, @NonNull CircleProgressBar customProgressBar,
      @NonNull View footer, @NonNull TextView headTextOnboarding,
      @NonNull ShapeableImageView icAddressBook, @NonNull ShapeableImageView icCalendar,
      @NonNull RelativeLayout icCallHistory, @NonNull ShapeableImageView icSettings,
      @NonNull ImageSlider imageSlider, @NonNull ImageView imageView4, @NonNull ImageView imageView7,
      @NonNull ShapeableImageView imgCallHistory, @NonNull AppCompatImageView imgCheckDone,
      @NonNull AppCompatImageView imgSecretarySummary, @NonNull LinearLayout layoutFreeTrial,
      @NonNull RelativeLayout layoutSecretary, @NonNull LottieAnimationView lottieView,
      @Nullable RecyclerView menuItemRecyclerView, @NonNull ConstraintLayout noCallByContactLayout,
      @NonNull TextView numberCallHistory, @NonNull TextView progressTextView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView seeMoreStatistic, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull TextView subTitleTextView, @NonNull TextView sunTextOnboarding,
      @NonNull ConstraintLayout supportLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textFreeTrial, @NonNull TextView textView23, @NonNull TextView textView28,
      @NonNull TextView textView30, @NonNull TextView textView6, @NonNull TextView titleFreeTrial,
      @NonNull TextView titleTextView) {
    // Kept private and returned through getRoot() to satisfy the ViewBinding contract. The public
    // swipeRefresh field gives the same object.
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountRL = accountRL;
    this.advertisementCard = advertisementCard;
    this.bookingBtn = bookingBtn;
    this.btnAddFakeToken = btnAddFakeToken;
    this.callByCallScenarioBody = callByCallScenarioBody;
    this.callByCallScenarioRecyclerview = callByCallScenarioRecyclerview;
    this.callByContactCard = callByContactCard;
    this.cardAddressBook = cardAddressBook;
    this.cardCalendar = cardCalendar;
    this.cardCallHistory = cardCallHistory;
    this.cardSetting = cardSetting;
    this.customProgressBar = customProgressBar;
    this.footer = footer;
    this.headTextOnboarding = headTextOnboarding;
    this.icAddressBook = icAddressBook;
    this.icCalendar = icCalendar;
    this.icCallHistory = icCallHistory;
    this.icSettings = icSettings;
    this.imageSlider = imageSlider;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.imgCallHistory = imgCallHistory;
    this.imgCheckDone = imgCheckDone;
    this.imgSecretarySummary = imgSecretarySummary;
    this.layoutFreeTrial = layoutFreeTrial;
    this.layoutSecretary = layoutSecretary;
    this.lottieView = lottieView;
    this.menuItemRecyclerView = menuItemRecyclerView;
    this.noCallByContactLayout = noCallByContactLayout;
    this.numberCallHistory = numberCallHistory;
    this.progressTextView = progressTextView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.seeMoreStatistic = seeMoreStatistic;
    this.shimmerView = shimmerView;
    this.subTitleTextView = subTitleTextView;
    this.sunTextOnboarding = sunTextOnboarding;
    this.supportLayout = supportLayout;
    this.swipeRefresh = swipeRefresh;
    this.textFreeTrial = textFreeTrial;
    this.textView23 = textView23;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView6 = textView6;
    this.titleFreeTrial = titleFreeTrial;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the view the binding was built from. A fragment would normally hand this to the
    // framework as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent. With a null parent, the root gets no layout params
    // generated from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach, so that
    // inflate returns the layout's own root instead of the parent. A non-null parent still lets
    // the inflater build layout params that fit that container before the view is added below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Attaching is done by hand after inflating, so a caller that passes true must also pass a
    // non-null parent; the parent receives root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result, so a layout missing a required id fails here, right after inflation,
    // instead of later when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id set for the error message.
    int id;
    // A labeled block stands in for a goto. Each required lookup first stores its id in id, then
    // breaks out on null, so control falls through to the error code with id naming the view that
    // failed. Lookups run in this fixed order and stop at the first gap. For example, if
    // accountButton is found but accountRL is not, the break at the second check leaves id equal
    // to R.id.accountRL, and nothing after it is looked up.
    missingId: {
      id = R.id.accountButton;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent. The result is assigned straight to the declared type, so an id that points at a
      // view of another class would fail with a ClassCastException, not with the missing-view
      // error.
      ShapeableImageView accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.accountRL;
      RelativeLayout accountRL = ViewBindings.findChildViewById(rootView, id);
      if (accountRL == null) {
        break missingId;
      }

      id = R.id.advertisementCard;
      MaterialCardView advertisementCard = ViewBindings.findChildViewById(rootView, id);
      if (advertisementCard == null) {
        break missingId;
      }

      id = R.id.bookingBtn;
      MaterialButton bookingBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookingBtn == null) {
        break missingId;
      }

      // Resource names and field names differ in style here (snake_case ids such as
      // btn_add_fake_token against camelCase fields), so search the layout by the id in R.id, not
      // by the field name.
      id = R.id.btn_add_fake_token;
      Button btnAddFakeToken = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFakeToken == null) {
        break missingId;
      }

      id = R.id.call_by_call_scenario_body;
      ConstraintLayout callByCallScenarioBody = ViewBindings.findChildViewById(rootView, id);
      if (callByCallScenarioBody == null) {
        break missingId;
      }

      id = R.id.callByCallScenarioRecyclerview;
      RecyclerView callByCallScenarioRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (callByCallScenarioRecyclerview == null) {
        break missingId;
      }

      id = R.id.call_by_contact_card;
      MaterialCardView callByContactCard = ViewBindings.findChildViewById(rootView, id);
      if (callByContactCard == null) {
        break missingId;
      }

      id = R.id.card_address_book;
      MaterialCardView cardAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (cardAddressBook == null) {
        break missingId;
      }

      id = R.id.card_calendar;
      MaterialCardView cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.card_call_history;
      MaterialCardView cardCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardCallHistory == null) {
        break missingId;
      }

      id = R.id.card_setting;
      MaterialCardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.custom_progressBar;
      CircleProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // footer is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.head_text_onboarding;
      TextView headTextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (headTextOnboarding == null) {
        break missingId;
      }

      id = R.id.ic_address_book;
      ShapeableImageView icAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (icAddressBook == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ShapeableImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      // The field type must match the layout tag. Here the lookup expects a RelativeLayout, even
      // though the name suggests an image like the ShapeableImageView above it.
      id = R.id.ic_call_history;
      RelativeLayout icCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (icCallHistory == null) {
        break missingId;
      }

      id = R.id.ic_settings;
      ShapeableImageView icSettings = ViewBindings.findChildViewById(rootView, id);
      if (icSettings == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.img_call_history;
      ShapeableImageView imgCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgCallHistory == null) {
        break missingId;
      }

      id = R.id.img_check_done;
      AppCompatImageView imgCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckDone == null) {
        break missingId;
      }

      id = R.id.img_secretary_summary;
      AppCompatImageView imgSecretarySummary = ViewBindings.findChildViewById(rootView, id);
      if (imgSecretarySummary == null) {
        break missingId;
      }

      id = R.id.layout_free_trial;
      LinearLayout layoutFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTrial == null) {
        break missingId;
      }

      id = R.id.layout_secretary;
      RelativeLayout layoutSecretary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecretary == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RecyclerView menuItemRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.menuItemRecyclerView);

      // The optional lookup above does not assign id, so if this check fails, id still names the
      // required view that was checked before the optional one.
      id = R.id.no_call_by_contact_layout;
      ConstraintLayout noCallByContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCallByContactLayout == null) {
        break missingId;
      }

      id = R.id.number_call_history;
      TextView numberCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (numberCallHistory == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seeMoreStatistic;
      TextView seeMoreStatistic = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreStatistic == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.sun_text_onboarding;
      TextView sunTextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (sunTextOnboarding == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      ConstraintLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      // The root is not looked up. It is cast directly, and no null check is needed because
      // rootView is non-null by contract. If the layout's top element is ever changed to another
      // type, this cast throws ClassCastException before the remaining ids are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.text_free_trial;
      TextView textFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (textFreeTrial == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_free_trial;
      TextView titleFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (titleFreeTrial == null) {
        break missingId;
      }

      // This is the last required check. Reaching the return below means every required view was
      // found, so every non-null field of the new binding holds a real view.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only point where a binding is created. The root is cast again for the rootView parameter,
      // so the same object fills both rootView and swipeRefresh. The arguments follow the
      // constructor's parameter order, not the order of the lookups.
      return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, accountButton, accountRL,
          advertisementCard, bookingBtn, btnAddFakeToken, callByCallScenarioBody,
          callByCallScenarioRecyclerview, callByContactCard, cardAddressBook, cardCalendar,
          cardCallHistory, cardSetting, customProgressBar, footer, headTextOnboarding,
          icAddressBook, icCalendar, icCallHistory, icSettings, imageSlider, imageView4, imageView7,
          imgCallHistory, imgCheckDone, imgSecretarySummary, layoutFreeTrial, layoutSecretary,
          lottieView, menuItemRecyclerView, noCallByContactLayout, numberCallHistory,
          progressTextView, recyclerView, scrollView, seeMoreStatistic, shimmerView, subTitleTextView,
          sunTextOnboarding, supportLayout, swipeRefresh, textFreeTrial, textView23, textView28,
          textView30, textView6, titleFreeTrial, titleTextView);
    }
    // Reached only through a break. id holds the first missing view's id, and getResourceName
    // turns it into the full name (package, type and entry), which makes the message readable
    // without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException carrying the resource
    // name, not as a later null dereference, so the failure points at the layout at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
