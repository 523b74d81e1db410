/*
 * Adapts a list of Category objects for an AdapterView. Each row shows the category description
 * and an image that Picasso fetches from a server URL built from the category's image name.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnetor.images4all.R;
import com.model.Category;
import com.squareup.picasso.Picasso;
import com.util.AppUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter{
	private Context context;
	private List<Category> categories;		
	private ImageLoader imageLoader;
	
	public CategoryAdapter(Context context, List<Category> list){
		this.context=context;
		this.categories=list;
		
		imageLoader=ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes order or size.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Category item = categories.get(position);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call with no parent, and convertView is not reused.
		View view= inflater.inflate(R.layout.item_category, null);
		
		// The image name follows "/images/" after the base from AppUtils.serverUrl, so "cat.png"
		// loads from that base plus "/images/cat.png".
		String url=AppUtils.serverUrl("https://media.example") + "/images/" + item.getImage();
		ImageView img=(ImageView)view.findViewById(R.id.imageViewCat);
		
		TextView txtDesc=(TextView)view.findViewById(R.id.txtDesc);
		txtDesc.setText(item.getDescription());				
		
		// The same placeholder drawable is passed to both placeholder and error for this request.
		Picasso.get().load(url)
		.placeholder(R.drawable.placeholder)
		.error(R.drawable.placeholder)
		.into(img);
		
		
		return view;
	}

}
