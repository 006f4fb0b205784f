/*
 * Shows a grid of picture slots. An entry with a file path shows a reduced thumbnail and a delete
 * button; an entry without one shows an add icon. Clicks go to two optional listeners set after
 * construction. The delete button passes the row position. A tap on an image calls addPic when it
 * is the last position and viewPic otherwise, so the click logic treats the last position as the
 * add slot whatever its path.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.UpLoadResult;

import java.util.List;

public class PicSelectAdapter extends BaseAdapter{

	private List<UpLoadResult> pics;
	private Context context;
	
	//删除图片的监听器
	private OnPicDeleteListener deleteListener;
	//查看图片和添加图片的监听器
	private OnPicActionListener actionListener;

	
	public void setDeleteListener(OnPicDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setActionListener(OnPicActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public PicSelectAdapter(List<UpLoadResult> pics, Context context) {
		this.pics = pics;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		PicViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.items_pic_comment, null);
			holder = new PicViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (PicViewHolder) convertView.getTag();
		}
		
		String filePath = pics.get(position).getFilePath();
		if(filePath != null && !TextUtils.isEmpty(filePath)){
			// Passes a 61dp square, the size of the cell, as the target size to
			// BitmapUtils.decodeSampledBitmap.
			Bitmap bitmap = BitmapUtils.decodeSampledBitmap(filePath, DensityUtils.dp2px(context, 61), DensityUtils.dp2px(context, 61));
			holder.picImage.setImageBitmap(bitmap);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}else{
			holder.picImage.setImageResource(R.drawable.icon_add_comment);
			holder.deleteButton.setVisibility(View.GONE);
		}
		
		// Each bind makes new listeners that capture this bind's position and replace those of a
		// recycled view. If no listener has been set, a tap does nothing.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deleteListener != null)
					deleteListener.deletePic(position);
			}
		});
		
		holder.picImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(actionListener != null){
					// The size check counts the add slot. With 10 entries, meaning 9 pictures plus
					// the add slot, the toast shows instead of addPic; with 9 entries, adding
					// still works.
					if(position == pics.size() - 1){
						//最多加入9个图片
						if(pics.size() >= 10){
							Toast.makeText(context, "最多上传9张图片", Toast.LENGTH_SHORT).show();
						}else{
							actionListener.addPic();
						}
					}else{
						actionListener.viewPic();
					}
				}
			}
		});

		return convertView;
	}

	class PicViewHolder{
		ImageView picImage;
		ImageView deleteButton;
		
		public PicViewHolder(View v){
			picImage = (ImageView) v.findViewById(R.id.pic_img);
			deleteButton = (ImageView) v.findViewById(R.id.iv_delete);
		}
	}
	
	/**删除图片监听器**/
	public interface OnPicDeleteListener{
		void deletePic(int position);
	}
	
	/**查看图片和添加图片的监听器**/
	public interface OnPicActionListener{
		void addPic();
		void viewPic();
	}
}
