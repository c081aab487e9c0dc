/*
 * Renders one server action as a scrollable form or result page, and submits it. bind stores the
 * activity, item and result and registers this view's handlers for activity results, state saving
 * and refresh on the activity. renderContent then clears all form state on the UI thread and
 * rebuilds the layout through ActionLayoutBuilder. submitAction turns the inputs into a query
 * string, makes it the current action and runs the loader on a new thread under a progress dialog.
 * Listeners and the loader reach the fields through the static accessors.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionFormItem;
import unnamed.ActionItem;
import unnamed.ActionLayoutBuilder;
import unnamed.ActionResult;
import unnamed.ActionResultCallback;
import unnamed.ActionRunner;
import unnamed.ActionStateSaver;
import unnamed.ApiClient;
import unnamed.ActivityResultHandler;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogCheckListener;
import unnamed.CatalogEntry;
import unnamed.CatalogFilter;
import unnamed.CatalogSpinnerListener;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.FileChooserClickListener;
import unnamed.FormField;
import unnamed.ImagePreviewClickListener;
import unnamed.LoadingDialog;
import unnamed.SingleLineEditorListener;
import unnamed.MultiLineEditorListener;
import unnamed.NumberEditorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * A server-defined form (text, catalog spinners and checkboxes, a camera photo, a file) with the
 * buttons that submit it, or the result page the server answers.
 */
public class ActionView extends ScrollView {
	/** The photo field's preview and the row that holds it. */
	public static class PhotoViews {
		public ImageView preview;
		public View previewLayout;
	}

	/**
	 * Bound to the main looper, so renderContent can be called from the loader thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	/**
	 * The item first bound; unlike action, a submit never replaces it.
	 */
	private ActionItem actionItem;
	/**
	 * The request the loader runs; bind sets it to the item and each submit replaces it.
	 */
	private ActionItem action;
	private ActionResult result;
	private LinearLayout formLayout;
	private LoadingDialog progressDialog;
	private Runnable loadRunnable;
	private Boolean loadFinished;
	private boolean layoutReady;
	private boolean hasPendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	/**
	 * One FormField per text box or spinner, in the order added; checkbox, photo, file and image
	 * items add none.
	 */
	private ArrayList formFields = new ArrayList();
	/**
	 * Entries whose name matches an item override that item's value in submitAction.
	 */
	private ArrayList catalogFilters = new ArrayList();
	/**
	 * Attachments for the photo and file items; each render resets both to null.
	 */
	private Uri photoUri;
	private Uri fileUri;
	private PhotoViews photoViews;
	private View fileSelectView;
	private View fileSelectedView;

	public ActionView(Context context) {
		super(context);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setPadding(16, 16, 16, 16);
		// The form grows with its content, so the ScrollView scrolls once the content is taller
		// than the screen.
		addView(formLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Shows the action's answer in the activity, which hands it its results and saved state. */
	public void bind(BaseActivity activity, ActionItem item, ActionResult result, int shareType) {
		this.activity = activity;
		actionItem = item;
		action = item;
		this.result = result;
		progressDialog = LoadingDialog.create(activity);
		loadRunnable = new ActionRunner(this);
		// The activity routes its results, state saving and refresh to this view through these
		// callbacks; a later bind replaces them.
		activity.resultCallback = new ActivityResultHandler(this);
		activity.stateSaveCallback = new ActionStateSaver(this);
		activity.refreshCallback = new ActionResultCallback(this, result);
		// Rendering is posted, so the layout appears only after bind returns.
		renderContent(this);
	}

	/** A failed answer: the server's message, with retry. */
	public void showFailure(ActionResult status) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(status.message).setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Retry reruns the loader with the current action, which after a submit is
						// that submit.
						progressDialog.show();
						new Thread(loadRunnable).start();
					}
				}).setNegativeButton(R.string.button_cancel, null).show();
	}

	/** A photo taken (request 1) or a file chosen (request 3) becomes the form's attachment. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1 the photo is read from the fixed camera file, not from data, so a null
		// intent still works; the decoded bitmap becomes the preview.
		if (requestCode == 1 && photoViews != null) {
			File file = cameraFile(activity);
			photoUri = Uri.fromFile(file);
			photoViews.preview.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			photoViews.previewLayout.setVisibility(View.VISIBLE);
		} else if (requestCode == 3 && fileSelectView != null && data != null) {
			fileUri = data.getData();
			((TextView) ((ViewGroup) fileSelectedView).getChildAt(0)).setText(fileUri.getLastPathSegment());
			fileSelectView.setVisibility(View.GONE);
			fileSelectedView.setVisibility(View.VISIBLE);
		}
	}

	/** Where the camera writes its photo (CameraCaptureClickListener names the same file). */
	private static File cameraFile(BaseActivity activity) {
		// Path: the external storage root, then "/Android/data/", the package name and
		// "/files/camera.jpg".
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
				+ activity.getPackageName() + "/files/camera.jpg");
	}

	public static BaseActivity getHostActivity(ActionView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(ActionView v) {
		return v.actionItem;
	}

	/** The request that the loader runs: the page's action, or the last submit. */
	public static ActionItem getAction(ActionView v) {
		return v.action;
	}

	public static ActionResult getActionResult(ActionView v) {
		return v.result;
	}

	public static void setResponse(ActionView v, ActionResult result) {
		v.result = result;
	}

	public static LoadingDialog getProgressDialog(ActionView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadRunnable(ActionView v) {
		return v.loadRunnable;
	}

	public static void setLoadFinished(ActionView v, Boolean finished) {
		v.loadFinished = finished;
	}

	/** Builds the answer anew on the UI thread. */
	public static void renderContent(final ActionView v) {
		// Runs on the UI thread. All per-form state is cleared first so that nothing from an
		// earlier render carries into the new fields or the next submit.
		v.handler.post(new Runnable() {
			public void run() {
				v.formLayout.removeAllViews();
				v.formFields.clear();
				v.catalogFilters.clear();
				v.photoUri = v.fileUri = null;
				v.photoViews = null;
				v.fileSelectView = v.fileSelectedView = null;
				new ActionLayoutBuilder(v).run();
			}
		});
	}

	public static LinearLayout getFormLayout(ActionView v) {
		return v.formLayout;
	}

	public static ArrayList getFormFields(ActionView v) {
		return v.formFields;
	}

	public static ArrayList getCatalogFilters(ActionView v) {
		return v.catalogFilters;
	}

	/** Once the dependent options have loaded: the position kept before a recreation. */
	public static void restoreSelection(ActionView v, FormField field) {
		Bundle saved = v.activity.savedState;
		// Only a saved position inside the loaded options is applied; -1 means nothing was saved.
		if (saved != null && saved.getInt(field.formItem.name, -1) >= 0 && saved.getInt(field.formItem.name) < field.options.size())
			((Spinner) field.input).setSelection(saved.getInt(field.formItem.name));
		// The key is removed after one use, so later option reloads do not apply the old position
		// again.
		if (saved != null)
			saved.remove(field.formItem.name);
	}

	/** Adds the item's label and input; a saved state from before a recreation fills it again. */
	public static void addFormItem(ActionView v, LinearLayout layout, ActionFormItem item, int index) {
		Context context = v.activity;
		Bundle saved = v.activity.savedState;
		TextView label = new TextView(context);
		label.setText(item.title);
		layout.addView(label);
		// Types 0 to 2 are text boxes (0 single line, 1 at least three lines, 2 digits only); 3 is
		// a spinner, 4 checkboxes, 5 a camera photo, 6 a file and 7 an image. Any other type adds
		// only the label.
		if (item.type <= 2) {
			EditText edit = new EditText(context);
			// A value saved before recreation takes precedence over the server's default.
			edit.setText(saved != null && saved.containsKey(item.name) ? saved.getString(item.name) : item.value);
			if (item.type == 0) {
				edit.setSingleLine();
				edit.setOnEditorActionListener(new SingleLineEditorListener(v));
			} else if (item.type == 1) {
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new MultiLineEditorListener(v));
			} else {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new NumberEditorListener(v));
			}
			layout.addView(edit);
			v.formFields.add(new FormField(item, edit, null));
		} else if (item.type == 3) {
			Spinner spinner = new Spinner(context);
			// The field keeps a copy of the option list, separate from the item's own list.
			FormField field = new FormField(item, spinner, new ArrayList(item.options));
			String[] titles = new String[item.options.size()];
			for (int i = 0; i < titles.length; i++)
				titles[i] = ((CatalogEntry) item.options.get(i)).text;
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.catalog_spinner_item, titles);
			adapter.setDropDownViewResource(R.layout.catalog_spinner_item);
			spinner.setAdapter(adapter);
			// A saved position is applied only when it is below the option count.
			if (saved != null && saved.containsKey(item.name) && saved.getInt(item.name) < titles.length)
				spinner.setSelection(saved.getInt(item.name));
			// Links this spinner to its parent: an earlier field named item.parent gets a listener
			// for this field. The parent must come before the child in the form, or no link is
			// made.
			for (int i = 0; i < v.formFields.size(); i++) {
				FormField parent = (FormField) v.formFields.get(i);
				if (parent.formItem.name.equals(item.parent))
					((Spinner) parent.input).setOnItemSelectedListener(new CatalogSpinnerListener(v, field, parent));
			}
			layout.addView(spinner);
			v.formFields.add(field);
		} else if (item.type == 4) {
			for (int i = 0; i < item.options.size(); i++) {
				CheckBox box = new CheckBox(context);
				box.setText(((CatalogEntry) item.options.get(i)).text);
				// Each box carries its option as its tag for the check listener.
				box.setTag(item.options.get(i));
				box.setOnCheckedChangeListener(new CatalogCheckListener(v, item));
				layout.addView(box);
			}
		} else if (item.type == 5) {
			layout.addView(button(context, R.string.form_take_photo, new CameraCaptureClickListener(v)));
			// Only one photo item is tracked; a second type-5 item replaces photoViews.
			v.photoViews = new PhotoViews();
			LinearLayout row = new LinearLayout(context);
			v.photoViews.preview = new ImageView(context);
			row.addView(v.photoViews.preview, new LinearLayout.LayoutParams(160, 160));
			row.addView(button(context, R.string.form_remove, new ClearPhotoClickListener(v)));
			// Hidden until a photo arrives; handleActivityResult shows it.
			row.setVisibility(View.GONE);
			v.photoViews.previewLayout = row;
			layout.addView(row);
		} else if (item.type == 6) {
			// As with photos, only the last type-6 item's views are kept.
			v.fileSelectView = button(context, R.string.form_choose_file, new FileChooserClickListener(v));
			layout.addView(v.fileSelectView);
			LinearLayout row = new LinearLayout(context);
			// Child 0 is the label that handleActivityResult sets to the chosen file's name.
			row.addView(new TextView(context));
			row.addView(button(context, R.string.form_remove, new ClearImageClickListener(v)));
			row.setVisibility(View.GONE);
			v.fileSelectedView = row;
			layout.addView(row);
		} else if (item.type == 7) {
			ImageView image = new ImageView(context);
			// The item's value is the image source; sizes of 0 are passed both for the URL and for
			// the load.
			v.activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, item.value, 0, 0), image, R.drawable.icon, 0, 0, null, 0);
			image.setOnClickListener(new ImagePreviewClickListener(v, item));
			layout.addView(image, new LinearLayout.LayoutParams(160, 160));
		}
	}

	private static Button button(Context context, int text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** A line between the fields and the buttons. */
	public static void addFormFooter(ActionView v) {
		View line = new View(v.activity);
		line.setBackgroundColor(0xFFB0BEC5);
		v.formLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
	}

	public static void addResultContent(ActionView v, LinearLayout layout, ActionResult result) {
		TextView text = new TextView(v.activity);
		text.setText(result.content);
		layout.addView(text);
	}

	/**
	 * Sends the form with the button's action: each field as name=value, checked options as
	 * "3,7,", an attachment as its file's name and its content in Base64.
	 */
	public static void submitAction(ActionView v, Context context, ActionItem button, ArrayList formItems) {
		// Starts from the button's own parameters. Each item then appends "&name=value", with both
		// parts URL-encoded as UTF-8.
		StringBuilder params = new StringBuilder(button.actionParam);
		try {
			for (int i = 0; i < formItems.size(); i++) {
				ActionFormItem item = (ActionFormItem) formItems.get(i);
				String value = null;
				// Finds the item's FormField by identity; a spinner with no selection leaves value
				// null.
				for (int j = 0; j < v.formFields.size(); j++) {
					FormField field = (FormField) v.formFields.get(j);
					if (field.formItem != item)
						continue;
					if (field.input instanceof EditText)
						value = ((EditText) field.input).getText().toString();
					else if (((Spinner) field.input).getSelectedItemPosition() >= 0)
						value = ((CatalogEntry) field.options.get(((Spinner) field.input).getSelectedItemPosition())).value;
				}
				// A checkbox filter with the same name overrides any field value.
				for (int j = 0; j < v.catalogFilters.size(); j++)
					if (((CatalogFilter) v.catalogFilters.get(j)).name.equals(item.name))
						value = ((CatalogFilter) v.catalogFilters.get(j)).value;
				// Type 5 uses the photo and type 6 the file. With an attachment, name plus "Name"
				// carries the file name and the value becomes the file's Base64 content: a photo
				// item "pic" adds picName=camera.jpg and pic set to the encoded bytes.
				Uri uri = item.type == 5 ? v.photoUri : item.type == 6 ? v.fileUri : null;
				if (uri != null) {
					params.append("&").append(URLEncoder.encode(item.name + "Name", "UTF-8")).append("=")
							.append(URLEncoder.encode(uri.getLastPathSegment(), "UTF-8"));
					value = Base64.encodeToString(read(uri), Base64.NO_WRAP);
				}
				// Items with no field, filter or attachment give null and are left out of the
				// query.
				if (value != null)
					params.append("&").append(URLEncoder.encode(item.name, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (Exception e) {
			// An encoding or file read error becomes an unchecked exception before anything is
			// sent.
			throw new IllegalStateException(e);
		}
		// A copy of the button with the built parameters; only these six fields are carried over.
		ActionItem submit = new ActionItem();
		submit.type = button.type;
		submit.actionId = button.actionId;
		submit.sourceId = button.sourceId;
		submit.server = button.server;
		submit.title = button.title;
		submit.actionParam = params.toString();
		// Becomes the current action, so both the loader and a later retry send this submit.
		v.action = submit;
		v.progressDialog.show();
		new Thread(v.loadRunnable).start();
	}

	private static byte[] read(Uri uri) throws Exception {
		FileInputStream in = new FileInputStream(uri.getPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies at most 8192 bytes per pass until the stream ends.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	public static void setFileUri(ActionView v, Uri uri) {
		v.fileUri = uri;
	}

	public static View getFileSelectView(ActionView v) {
		return v.fileSelectView;
	}

	public static View getFileSelectedView(ActionView v) {
		return v.fileSelectedView;
	}

	public static void setPhotoUri(ActionView v, Uri uri) {
		v.photoUri = uri;
	}

	public static PhotoViews getPhotoViews(ActionView v) {
		return v.photoViews;
	}

	public static void setLayoutReady(ActionView v, Boolean ready) {
		v.layoutReady = ready;
	}

	public static boolean isLayoutReady(ActionView v) {
		return v.layoutReady;
	}

	public static boolean hasPendingResult(ActionView v) {
		return v.hasPendingResult;
	}

	public static void setHasPendingResult(ActionView v, Boolean pending) {
		v.hasPendingResult = pending;
	}

	public static int getPendingRequestCode(ActionView v) {
		return v.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView v, int code) {
		v.pendingRequestCode = code;
	}

	public static int getPendingResultCode(ActionView v) {
		return v.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView v, int code) {
		v.pendingResultCode = code;
	}

	public static Intent getPendingData(ActionView v) {
		return v.pendingData;
	}

	public static void setPendingData(ActionView v, Intent data) {
		v.pendingData = data;
	}
}
