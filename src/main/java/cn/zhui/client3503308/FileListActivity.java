package cn.zhui.client3503308;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Picks a file for a form: the folders and files of the storage, ".." goes up, a folder opens, a
 * file is returned (RESULT_OK, its Uri as the data).
 */
public class FileListActivity extends ListActivity {
	private File folder;
	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File dir) {
		folder = dir;
		files = dir.listFiles();
		// listFiles gives null for a folder that cannot be read. The list then shows only "..".
		if (files == null)
			files = new File[0];
		Arrays.sort(files);
		// Row 0 is "..", so row n shows files[n - 1].
		String[] names = new String[files.length + 1];
		names[0] = "..";
		for (int i = 0; i < files.length; i++)
			names[i + 1] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
		setTitle(dir.getPath());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View row, int position, long id) {
		File file = position == 0 ? folder.getParentFile() : files[position - 1];
		// At the root there is no parent, and the tap does nothing.
		if (file == null)
			return;
		if (file.isDirectory()) {
			show(file);
			return;
		}
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		finish();
	}
}
