package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.jalnetor.images4all.R;
import com.model.Category;
import com.squareup.picasso.t;

import java.util.List;

/**
 * Shows a list of categories, each with a description and an image fetched by URL.
 */
public class CategoryAdapter extends BaseAdapter{
	private Context context;
	private List<Category> categories;		
	private d_2 imageLoader;
	
	public CategoryAdapter(Context context, List<Category> list){
		this.context=context;
		this.categories=list;
		
		imageLoader=d_2.g();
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
		// The id is the row position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Category item = categories.get(position);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view= inflater.inflate(R.layout.item_category, null);
		
		String url="https://media.example/images/" + item.getImage();
		ImageView img=(ImageView)view.findViewById(R.id.imageViewCat);
		
		TextView txtDesc=(TextView)view.findViewById(R.id.txtDesc);
		txtDesc.setText(item.getDescription());				
		
		// The same placeholder drawable is passed to both g and c for this request.
		t.g().j(url)
		.g(R.drawable.placeholder)
		.c(R.drawable.placeholder)
		.e(img);
		
		
		return view;
	}

}
