/*
 * Shows the ordered forwarding numbers as list rows and reports row taps and delete taps to an
 * OnSwipeItemClickListener. getView reuses recycled rows through a ViewHolder, resets their
 * per-row state and shows order, name, digits-only number, warning icon and privacy label. Swipe
 * listeners track which row's drawer is open. removeListItem saves the removed entry and its
 * index, so restoreItem or insertItem can put it back at the same index. The list is the same one
 * handed to ArrayAdapter and is edited directly.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.daimajia.swipe.SwipeLayout;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.common.utils.LogUtil;

import java.util.List;

public class CallForwardingNumberSwipeAdapter extends ArrayAdapter<CallForwardingNumber> {
	private Context context;
	private int resource;
	/**
	 * Public and shared with the ArrayAdapter base; getCount and every row read from it, so
	 * outside changes need notifyDataSetChanged to show.
	 */
	public List<CallForwardingNumber> list;
	/**
	 * True while a row's swipe drawer is opening or open; reset by onClose and by every
	 * notifyDataSetChanged.
	 */
	private boolean isSwipeOpened = false;
	private ViewHolder swipeOpenedViewHolder;
	private OnSwipeItemClickListener mOnSwipeItemClickListener;
	/**
	 * Index and entry of the last removeListItem call; only one removal is kept, and a second
	 * removal overwrites it.
	 */
	private int backupPosition;
	private CallForwardingNumber backupNumber;

	/**
	 * listEnabled gates both the delete icon and the row layout, while listOnClickEnabled gates
	 * only the row layout.
	 */
	private boolean listEnabled = true;
	private boolean listOnClickEnabled = true;

	public CallForwardingNumberSwipeAdapter(Context context, int layoutResourceId, List<CallForwardingNumber> data) {
		super(context, layoutResourceId, data);

		this.context = context;
		this.resource = layoutResourceId;
		this.list = data;
	}

	public boolean isListEnabled() {
		return listEnabled;
	}

	public void setListEnabled(boolean listEnabled) {
		this.listEnabled = listEnabled;
	}

	public void setListOnClickEnabled(boolean listOnClick) {
		this.listOnClickEnabled = listOnClick;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
		mOnSwipeItemClickListener = listener;
	}

	public int getCount() {
		return list.size();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Any data change closes the swipe tracking, because the row whose drawer was open may
		// have moved or been removed.
		isSwipeOpened = false;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Recycled rows carry their ViewHolder as the tag, so the findViewById lookups happen only
		// once per inflated row.
		if (convertView != null)
			holder = (ViewHolder) convertView.getTag();
		else {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.order = (TextView) convertView.findViewById(R.id.order);
			holder.text = (TextView) convertView.findViewById(R.id.title);
			holder.number = (TextView) convertView
					.findViewById(R.id.number);
			holder.privacy = (TextView) convertView.findViewById(R.id.privacy_textview);
			holder.warning = (ImageView) convertView
					.findViewById(R.id.warning);

			holder.contentLL = (LinearLayout) convertView
					.findViewById(R.id.content_LL);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.swipeLayout = (SwipeLayout) convertView
					.findViewById(R.id.swipe_LL);

			holder.reordering = (ImageView) convertView.findViewById(R.id.reordering);
			holder.img_delete =  convertView.findViewById(R.id.img_delete);

			convertView.setTag(holder);
		}

		// Visibilities are restored every time because a recycled row may still show the state of
		// the item it last displayed.
		holder.reordering.setVisibility(View.VISIBLE);
		holder.privacy.setVisibility(View.VISIBLE);

		holder.img_delete.setVisibility(View.VISIBLE);

		holder.swipeLayout.setEnabled(listEnabled && listOnClickEnabled);
		// Swiping is turned off for every row, so the drawer cannot be opened by dragging.
		holder.swipeLayout.setSwipeEnabled(false);

		holder.img_delete.setEnabled(listEnabled);

		// Display order is one-based, so position 0 shows "1".
		holder.order.setText(Integer.toString(position + 1));
		holder.text.setText(list.get(position).getName());
		// Keeps only digits and '+', so "+49 (30) 123-45" is shown as "+493012345".
		holder.number.setText(list.get(position).getNumber()
				.replaceAll("[^0-9\\+]", ""));

		holder.warning
				.setVisibility(list.get(position).isWarning() ? View.VISIBLE
						: View.INVISIBLE);

		// Public-on-request numbers hide the privacy label; the public text is still set, so it
		// shows if the view is made visible again.
		boolean publicOnRequest = list.get(position).isMakePublicOnRequest();
		if (publicOnRequest) {
			holder.privacy.setVisibility(View.INVISIBLE);
		}

		String privacyText = publicOnRequest ? context.getString(R.string.callforwarding_tab_public) : context
				.getString(R.string.callforwarding_tab_private);
		holder.privacy.setText(privacyText);
		holder.position = position;

		// set show mode.
		holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

		// add drag edge.
		holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
				convertView.findViewById(R.id.bottom_wrapper));

		// The holder keeps its last listener so a recycled row drops it before adding a new one;
		// otherwise listeners would pile up, and old ones would still act on this row.
		holder.swipeLayout.removeSwipeListener(holder.swipeListener);
		holder.swipeListener = new SwipeLayout.SwipeListener() {

			@Override
			public void onClose(SwipeLayout layout) {
				//when the SurfaceView totally cover the BottomView.
				holder.img_delete.setVisibility(View.VISIBLE);
				holder.reordering.setVisibility(View.VISIBLE);
				isSwipeOpened = false;
			}

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset,
								 int topOffset) {

			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				//when the BottomView starts to show.
				holder.img_delete.setVisibility(View.GONE);
				holder.reordering.setVisibility(View.GONE);
				isSwipeOpened = true;
				// Remembers which row is open so it can be found later without searching the list.
				swipeOpenedViewHolder = holder;
			}

			@Override
			public void onOpen(SwipeLayout layout) {
				isSwipeOpened = true;
				swipeOpenedViewHolder = holder;
			}

			@Override
			public void onStartClose(SwipeLayout layout) {

			}

			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

			}
		};
		holder.swipeLayout.addSwipeListener(holder.swipeListener);

		// if you deal with slide item click event, you need to set onClickListener like following.
		holder.swipeLayout.setClickToClose(true);
		holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured at bind time and refreshed on each rebind. The listener is
				// called with no null check, so it must be set before a row can be clicked.
				mOnSwipeItemClickListener.onItemClick(position, list.get(position));
			}
		});

		holder.img_delete.setOnClickListener(view -> mOnSwipeItemClickListener.onDeleteButtonClick(position, list.get(position)));

		return convertView;
	}

	class ViewHolder {
		int position;
		TextView order;
		TextView text;
		TextView number;
		TextView privacy;
		ImageView warning;
		LinearLayout contentLL;
		TextView delete;
		SwipeLayout swipeLayout;
		SwipeLayout.SwipeListener swipeListener;
		ImageView reordering;
		AppCompatImageView img_delete;
	}

	/**
	 * Example: removing index 2 from [A, B, C, D] leaves [A, B, D] and saves C at 2.
	 */
	public void removeListItem(final int position) {
		backupNumber = list.get(position);
		backupPosition = position;
		list.remove(position);
		LogUtil.Companion.d("backup_number", backupNumber.getName());
		LogUtil.Companion.d("backup_number", "Position " + backupPosition);
		notifyDataSetChanged();
	}


	public void restoreItem() {
		// Puts the saved entry back at its old index, so the [A, B, D] example returns to [A, B,
		// C, D]; an index past the current size throws.
		list.add(backupPosition, backupNumber);
		notifyDataSetChanged();
	}

	public void insertItem() {
		// Same insertion as restoreItem but with no refresh; the caller must call
		// notifyDataSetChanged for the row to appear.
		list.add(backupPosition, backupNumber);
	}

	public interface OnSwipeItemClickListener {

		void onItemClick(int position, CallForwardingNumber v);

		void onDeleteButtonClick(int position, CallForwardingNumber v);
	}
}
