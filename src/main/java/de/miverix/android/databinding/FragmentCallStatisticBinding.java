/*
 * Binds the views of the fragment_call_statistic layout to typed fields, so callers reach each
 * child without doing their own id lookups. Callers start with one of the two inflate methods,
 * which build the view tree from the layout and pass its root to bind. Callers with a tree they
 * already inflated call bind directly. bind looks up every required child by id in a fixed
 * sequence. Only when all are found does it call the private constructor, which stores each view
 * in a public final field. A missing child ends the process with a NullPointerException naming
 * that id, so a returned instance never holds a null view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.patrykandpatrick.vico.views.chart.ChartView;

import de.miverix.android.R;

/**
 * Holds one reference per required child view plus the root. The constructor is private, so
 * instances come only from bind, after every view has passed its null check.
 */
public final class FragmentCallStatisticBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field here is final and set once, from a view that bind has already checked for
   * null, so readers never need a null check or a fresh lookup.
   */
  @NonNull
  public final LinearLayout callByCallScenarioBody;

  @NonNull
  public final MaterialCardView callByCallScenarioCard;

  @NonNull
  public final RecyclerView callByCallScenarioRecyclerview;

  @NonNull
  public final RecyclerView callByContactPersonRecyclerview;

  @NonNull
  public final MaterialCardView callStatisticHeader;

  /**
   * Typed as LinearLayoutCompat, while the other two body fields are LinearLayout. If the element
   * class in the layout changes, this field type, the constructor parameter and the local in bind
   * must change with it, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat callsByContactBody;

  @NonNull
  public final LinearLayout callsByDateBody;

  @NonNull
  public final MaterialCardView callsContactPersonCard;

  @NonNull
  public final MaterialCardView callsDateCard;

  /**
   * Both chart fields use the Vico ChartView class. A different class under chart_view or
   * chart_view_bsag makes bind fail with ClassCastException, not later when a chart is drawn.
   */
  @NonNull
  public final ChartView chartView;

  @NonNull
  public final ChartView chartViewBsag;

  @NonNull
  public final TextView graph1;

  @NonNull
  public final TextView graph2;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final TextView monthButton;

  @NonNull
  public final ConstraintLayout noCallByCallScenarioLayout;

  @NonNull
  public final ConstraintLayout noCallByContactLayout;

  @NonNull
  public final ConstraintLayout noCallByDate;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView seeMoreCallByCallScenario;

  @NonNull
  public final TextView seeMoreCallByContact;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView threeMonthButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalCallText;

  @NonNull
  public final TextView weekButton;

  /**
   * Arguments are positional, and many share a type, such as the eleven TextView parameters from
   * textView13 onward. Their order must match the call at the end of bind, or two views swap
   * fields with no compile error.
   */
  private FragmentCallStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callByCallScenarioBody,
      @NonNull MaterialCardView callByCallScenarioCard,
      @NonNull RecyclerView callByCallScenarioRecyclerview,
      @NonNull RecyclerView callByContactPersonRecyclerview,
      @NonNull MaterialCardView callStatisticHeader, @NonNull LinearLayoutCompat callsByContactBody,
      @NonNull LinearLayout callsByDateBody, @NonNull MaterialCardView callsContactPersonCard,
      @NonNull MaterialCardView callsDateCard, @NonNull ChartView chartView,
      @NonNull ChartView chartViewBsag, @NonNull TextView graph1, @NonNull TextView graph2,
      @NonNull ImageButton iconButton, @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull MaterialDivider materialDivider, @NonNull TextView monthButton,
      @NonNull ConstraintLayout noCallByCallScenarioLayout,
      @NonNull ConstraintLayout noCallByContactLayout, @NonNull ConstraintLayout noCallByDate,
      @NonNull ProgressBar progressIndicator, @NonNull NestedScrollView scrollView,
      @NonNull TextView seeMoreCallByCallScenario, @NonNull TextView seeMoreCallByContact,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView26, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView textView31, @NonNull TextView threeMonthButton, @NonNull TextView timeText,
      @NonNull TextView totalCallText, @NonNull TextView weekButton) {
    this.rootView = rootView;
    this.callByCallScenarioBody = callByCallScenarioBody;
    this.callByCallScenarioCard = callByCallScenarioCard;
    this.callByCallScenarioRecyclerview = callByCallScenarioRecyclerview;
    this.callByContactPersonRecyclerview = callByContactPersonRecyclerview;
    this.callStatisticHeader = callStatisticHeader;
    this.callsByContactBody = callsByContactBody;
    this.callsByDateBody = callsByDateBody;
    this.callsContactPersonCard = callsContactPersonCard;
    this.callsDateCard = callsDateCard;
    this.chartView = chartView;
    this.chartViewBsag = chartViewBsag;
    this.graph1 = graph1;
    this.graph2 = graph2;
    this.iconButton = iconButton;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.materialDivider = materialDivider;
    this.monthButton = monthButton;
    this.noCallByCallScenarioLayout = noCallByCallScenarioLayout;
    this.noCallByContactLayout = noCallByContactLayout;
    this.noCallByDate = noCallByDate;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.seeMoreCallByCallScenario = seeMoreCallByCallScenario;
    this.seeMoreCallByContact = seeMoreCallByContact;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView31 = textView31;
    this.threeMonthButton = threeMonthButton;
    this.timeText = timeText;
    this.totalCallText = totalCallText;
    this.weekButton = weekButton;
  }

  /**
   * ViewBinding declares getRoot as returning View. The covariant ConstraintLayout return lets
   * callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout parameters from a container.
   * The caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentCallStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCallStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. Passing false
    // stops the inflater from attaching, so the returned view is always the layout's own root and
    // not the parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_call_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the same tree is searched either way.
    return bind(root);
  }

  /**
   * Accepts any inflated copy of fragment_call_statistic. rootView must itself be a
   * ConstraintLayout, or the cast before construction throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static FragmentCallStatisticBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past construction to the error path, with id
    // still holding the failing resource id. The block can end normally only through its return,
    // so the code after it runs only on a failure.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first is
      // reported. For example, if both chart_view and weekButton are absent, the exception names
      // chart_view and weekButton is never searched.
      id = R.id.call_by_call_scenario_body;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException rather than returning null.
      LinearLayout callByCallScenarioBody = ViewBindings.findChildViewById(rootView, id);
      if (callByCallScenarioBody == null) {
        break missingId;
      }

      id = R.id.call_by_call_scenario_card;
      MaterialCardView callByCallScenarioCard = ViewBindings.findChildViewById(rootView, id);
      if (callByCallScenarioCard == null) {
        break missingId;
      }

      id = R.id.callByCallScenarioRecyclerview;
      RecyclerView callByCallScenarioRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (callByCallScenarioRecyclerview == null) {
        break missingId;
      }

      id = R.id.callByContactPersonRecyclerview;
      RecyclerView callByContactPersonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (callByContactPersonRecyclerview == null) {
        break missingId;
      }

      id = R.id.call_statistic_header;
      MaterialCardView callStatisticHeader = ViewBindings.findChildViewById(rootView, id);
      if (callStatisticHeader == null) {
        break missingId;
      }

      id = R.id.calls_by_contact_body;
      LinearLayoutCompat callsByContactBody = ViewBindings.findChildViewById(rootView, id);
      if (callsByContactBody == null) {
        break missingId;
      }

      id = R.id.calls_by_date_body;
      LinearLayout callsByDateBody = ViewBindings.findChildViewById(rootView, id);
      if (callsByDateBody == null) {
        break missingId;
      }

      id = R.id.calls_contact_person_card;
      MaterialCardView callsContactPersonCard = ViewBindings.findChildViewById(rootView, id);
      if (callsContactPersonCard == null) {
        break missingId;
      }

      id = R.id.calls_date_card;
      MaterialCardView callsDateCard = ViewBindings.findChildViewById(rootView, id);
      if (callsDateCard == null) {
        break missingId;
      }

      id = R.id.chart_view;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.chart_view_bsag;
      ChartView chartViewBsag = ViewBindings.findChildViewById(rootView, id);
      if (chartViewBsag == null) {
        break missingId;
      }

      id = R.id.graph1;
      TextView graph1 = ViewBindings.findChildViewById(rootView, id);
      if (graph1 == null) {
        break missingId;
      }

      id = R.id.graph2;
      TextView graph2 = ViewBindings.findChildViewById(rootView, id);
      if (graph2 == null) {
        break missingId;
      }

      id = R.id.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // Each lookup is followed by the same null check. Adding a required view means adding a
      // block here, a field, a constructor parameter and an argument in the final call, all in
      // matching positions.
      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      id = R.id.monthButton;
      TextView monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.no_call_by_call_scenario_layout;
      ConstraintLayout noCallByCallScenarioLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCallByCallScenarioLayout == null) {
        break missingId;
      }

      id = R.id.no_call_by_contact_layout;
      ConstraintLayout noCallByContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCallByContactLayout == null) {
        break missingId;
      }

      id = R.id.no_call_by_date;
      ConstraintLayout noCallByDate = ViewBindings.findChildViewById(rootView, id);
      if (noCallByDate == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_more_call_by_call_scenario;
      TextView seeMoreCallByCallScenario = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreCallByCallScenario == null) {
        break missingId;
      }

      id = R.id.see_more_call_by_contact;
      TextView seeMoreCallByContact = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreCallByContact == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.threeMonthButton;
      TextView threeMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.total_call_text;
      TextView totalCallText = ViewBindings.findChildViewById(rootView, id);
      if (totalCallText == null) {
        break missingId;
      }

      // If this last check passes, every lookup above has found its view and control reaches the
      // return.
      id = R.id.weekButton;
      TextView weekButton = ViewBindings.findChildViewById(rootView, id);
      if (weekButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast is the only step
      // here that can still fail.
      return new FragmentCallStatisticBinding((ConstraintLayout) rootView, callByCallScenarioBody,
          callByCallScenarioCard, callByCallScenarioRecyclerview, callByContactPersonRecyclerview,
          callStatisticHeader, callsByContactBody, callsByDateBody, callsContactPersonCard,
          callsDateCard, chartView, chartViewBsag, graph1, graph2, iconButton, imageView10,
          imageView11, imageView12, imageView6, imageView7, imageView8, imageView9, materialDivider,
          monthButton, noCallByCallScenarioLayout, noCallByContactLayout, noCallByDate,
          progressIndicator, scrollView, seeMoreCallByCallScenario, seeMoreCallByContact,
          textView13, textView14, textView15, textView26, textView27, textView28, textView31,
          threeMonthButton, timeText, totalCallText, weekButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, ending in something like id/chart_view, which is easier to match
    // against the layout than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, while the screen is being built, means a layout out of step with this class
    // shows up at once and not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
