/*
 * Feeds a GridView from a list of Contact: the count and items come straight from that list, and
 * getView fills a grid_item cell with the contact's icon, name and url, inflating a cell only when
 * none is offered for reuse.
 */
package com.Galvoro.socialnetworkingall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The GridView's adapter: one grid_item cell per Contact, with its icon, its name in grid_name
 * and its url in grid_url, where MainActivity reads it back when the cell is tapped.
 */
public class Adapter_schedule_maintance extends BaseAdapter {
	private ArrayList<Contact> contents;
	private LayoutInflater inflater;

	/**
	 * The list is kept by reference, so later changes to it are read by getCount and getView.
	 */
	public Adapter_schedule_maintance(ArrayList<Contact> contents, Context context) {
		this.contents = contents;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so it follows the position and not the contact.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell that scrolled away comes back as convertView; all three fields are set below
		// every time, so no earlier contact's data stays on a reused cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
		}
		Contact item = contents.get(position);
		((ImageView) convertView.findViewById(R.id.grid_image)).setImageResource(item.imagepath);
		((TextView) convertView.findViewById(R.id.grid_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.grid_url)).setText(item.url);
		return convertView;
	}
}
