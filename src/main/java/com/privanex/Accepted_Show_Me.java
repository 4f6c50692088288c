/*
 * Shows the full profile of an accepted match, read from the JSON array held in the static
 * Accepted_Full_Profile.alldata. onCreate checks the network, inflates the layout, then parses
 * each record and maps its numeric codes to labels. It formats the birth date, computes the age
 * with getAge and fills the text views, leaving the last record's values on screen. It also loads
 * the photo into a WebView and makes the long "about" text collapsible. The message button asks
 * for consent before opening AcceptedMessage, the photo opens full screen in a dialog, and Back
 * always leads to Accepted.
 */
package com.privanex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accepted_Show_Me extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no active network, or one that is not connected, a toast is shown and the activity
		// finishes; the return stops setContentView and the rest of setup. An exception from the
		// check is only printed, and the profile is built anyway.
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			boolean isConnected = activeNetwork != null
					&& activeNetwork.isConnected();
			if (!isConnected) {
				Toast.makeText(Accepted_Show_Me.this, "Network Not Available",
						Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.accepted_full_profile);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle("Accepted Full Profile");
		myToolbar.setTitleTextColor(Color.WHITE);
		myToolbar.setSubtitleTextColor(Color.WHITE);
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		firstlast = findViewById(R.id.firstlast);
		profilefor = findViewById(R.id.created);
		age11 = findViewById(R.id.age);
		feet11 = findViewById(R.id.feet);
		dob22 = findViewById(R.id.dob);
		dob11 = findViewById(R.id.dobmember);
		religion22 = findViewById(R.id.religion);
		about22 = findViewById(R.id.about);
		community22 = findViewById(R.id.community);
		city = findViewById(R.id.city);
		religion11 = findViewById(R.id.religionok);
		marital11 = findViewById(R.id.marrystatus);
		community11 = findViewById(R.id.communityok);
		subcommunity11 = findViewById(R.id.subcommunityok);
		living11 = findViewById(R.id.living);
		photo11 = findViewById(R.id.fast);
		education11 = findViewById(R.id.education);
		height11 = findViewById(R.id.height);
		diet11 = findViewById(R.id.dietmember);
		smoke11 = findViewById(R.id.smokeok);
		sunsign11 = findViewById(R.id.sunsignok);
		income11 = findViewById(R.id.incomeok);
		occupation11 = findViewById(R.id.occupationok);
		about11 = findViewById(R.id.description);
		drink11 = findViewById(R.id.drinkok);
		sendmess = findViewById(R.id.imageView3);

		try {
			// The data comes from another activity's static field rather than from the intent. If
			// reading it throws, the exception is printed and result stays null.
			result = Accepted_Full_Profile.alldata.toString();
			System.out.print("this is some thing to look" + result);
			System.out.print("this is  look" + Line);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any exception in this block lands in the catch at the end: malformed JSON, a missing
			// key from getString, or a non-numeric code from parseInt. It ends the loop early, and
			// views already filled keep their text.
			JSONArray jArray = new JSONArray(result);
			// The array is sized to the record count but is never filled in this method.
			data = new String[jArray.length()];
			System.out.print("this is data" + data);
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				username = json_data.getString("username");
				first=json_data.getString("firstname");
				last=json_data.getString("lastname");
				profile = json_data.getString("profile_for");
				gender = json_data.getString("gender");
				// dob takes the "birth" key, and that value is the one split into a date below;
				// birth takes the "dob" key.
				dob = json_data.getString("birth");
				birth = json_data.getString("dob");
				religion = json_data.getString("religion");
				marital = json_data.getString("status");
				community = json_data.getString("community");
				subcommunity = json_data.getString("subcommunity");
				living = json_data.getString("grew");
				photo = json_data.getString("photo");
				mother = json_data.getString("mother_tongue");
				country = json_data.getString("country");
				state22 = json_data.getString("state");
				height = json_data.getString("height");
				diet = json_data.getString("diet");
				smoke = json_data.getString("smoke");
				sunsign = json_data.getString("sunsign");
				disability = json_data.getString("disability");
				income = json_data.getString("income");
				occupation = json_data.getString("occupation");
				about = json_data.getString("about");
				drink = json_data.getString("drink");
				// fullname is static, so it is shared across instances and ends up holding the
				// last record's first and last name, joined by one space.
				fullname=first + " " +last;
				// usernames has a fixed 3000 slots; an index past that throws, which ends parsing
				// through the catch below.
				usernames[i] = username;
				System.out.println(usernames[i]);
				// These codes must be decimal integer strings, since parseInt throws on anything
				// else.
				int profiledata =Integer.parseInt(profile);
				int genderdata =Integer.parseInt(gender);
				int maritaldata =Integer.parseInt(marital);
				int dietdata = Integer.parseInt(diet);
				int drinkdata = Integer.parseInt(drink);
				int smokedata = Integer.parseInt(smoke);
				int incomedata =Integer.parseInt(income);
				// A code outside the listed values keeps its raw string; for example, gender "2"
				// is kept as "2". The same holds for each mapping below.
				if (genderdata==0){
					gender="MALE";
				}else if (genderdata==1){
					gender="FEMALE";
				}
				if (profiledata==0){
					profile="SELF";
				}else if (profiledata==1){
					profile="SON";
				}else if (profiledata==2){
					profile="DAUGHTER";
				}else if (profiledata==3){
					profile="BROTHER";
				}else if (profiledata==4){
					profile="SISTER";
				}else if (profiledata==5){
					profile="RELATIVE";
				}else if (profiledata==6){
					profile="FRIEND";
				}
				if (maritaldata==0){
					marital="NEVER MARRIED";
				}else if (maritaldata==1){
					marital="DIVORCED";
				}else if (maritaldata==2){
					marital="ANNULED";
				}else if (maritaldata==3){
					marital="WIDOW";
				}
				if (dietdata==0){
					diet="VEG";
				}else if (dietdata==1){
					diet="NON VEG";
				}else if (dietdata==2){
					diet="EGGETARIAN";
				}
				if (drinkdata==0){
					drink="NEVER";
				}else if (drinkdata==1){
					drink="OCCASIONALLY";
				}else if (drinkdata==2){
					drink="CHAIN DRINKER";
				}
				if (smokedata==0){
					smoke="NEVER";
				}else if (smokedata==1){
					smoke="OCCASIONALLY";
				}else if (smokedata==2){
					smoke="CHAIN SMOKER";
				}
				// For example, incomedata 3 shows "80000-120000 Dollars P.A". Codes above 7 keep
				// the number.
				if (incomedata==0){
					income="10000-20000 Dollars P.A";
				}else if (incomedata==1){
					income="20000-50000 Dollars P.A";
				}else if (incomedata==2){
					income="50000-80000 Dollars P.A";
				}else if (incomedata==3){
					income="80000-120000 Dollars P.A";
				}else if (incomedata==4){
					income="120000-150000 Dollars P.A";
				}else if (incomedata==5){
					income="ABOVE 200000 Dollars P.A";
				}else if (incomedata==6){
					income="PREFER NOT TO SAY";
				}else if (incomedata==7){
					income="NOT APPLICABLE";
				}
				// birth date comes as year-month-day and is shown as day-month-year
				String[] items = dob.split("-");
				// The date needs at least three dash-separated parts, or indexing throws. For
				// example, "1990-07-15" gives day "15", month "07" and year "1990", so original is
				// "15-07-1990", and parseInt turns "07" into 7 for getAge.
				String day2 = items[2];
				String month2 = items[1];
				String year2 = items[0];
				String original = day2+"-"+month2+"-"+year2;
				String age =getAge(Integer.parseInt(year2), Integer.parseInt(month2),Integer.parseInt(day2));
				firstlast.setText(first + "  " + last);
				// toLowerCase uses the default locale; the label may still be a raw code if it was
				// not mapped.
				profilefor.setText(" Created For "+profile.toLowerCase()+" ");
				age11.setText("  "+age+" Yrs old  ");
				dob22.setText(age+"Yrs");
				feet11.setText("  Height- "+height+"“  ");
				dob11.setText("Born on " + original);
				religion11.setText(religion);
				religion22.setText(religion);
				marital11.setText(marital);
				community11.setText(community);
				community22.setText(community);
				about22.setText("ABOUT " + first);
				// living must be non-null here and below, where it is upper-cased again for the
				// combined country, state and living line.
				city.setText(living.toUpperCase());
				subcommunity11.setText(subcommunity);
				living11.setText(country.toUpperCase() + "--" + state22.toUpperCase() + "--" + living.toUpperCase());
				// The education view is given the occupation value, as is occupation11 below.
				education11.setText(occupation);
				height11.setText(height + "“");
				diet11.setText(diet);
				smoke11.setText(smoke);
				sunsign11.setText(sunsign);
				income11.setText(income);
				occupation11.setText(occupation);
				about11.setText(about);
				drink11.setText(drink);
				getWindowManager().getDefaultDisplay().getWidth();
				// The photo WebView is set up so the image fits its width: initial scale 1 with
				// overview mode and a wide viewport. File access is turned off, and a plain
				// WebViewClient keeps any page loads inside the view. The second setScrollBarStyle
				// call, OUTSIDE_OVERLAY, is the one that takes effect.
				photo11.getSettings().setLoadsImagesAutomatically(true);
				photo11.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				photo11.setInitialScale(1);
				photo11.getSettings().setJavaScriptEnabled(true);
				photo11.getSettings().setLoadWithOverviewMode(true);
				photo11.getSettings().setUseWideViewPort(true);
				photo11.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				photo11.setScrollbarFadingEnabled(false);
				photo11.getSettings().setDomStorageEnabled(true);
				photo11.getSettings().setSaveFormData(true);
				photo11.getSettings().setAllowContentAccess(true);
				photo11.getSettings().setAllowFileAccess(false);
				photo11.getSettings().setAllowFileAccessFromFileURLs(false);
				photo11.getSettings().setAllowUniversalAccessFromFileURLs(false);
				photo11.getSettings().setSupportZoom(true);
				photo11.setWebViewClient(new WebViewClient());
				photo11.setClickable(true);
				photo11.setWebChromeClient(new WebChromeClient());
				// The photo value is appended to a fixed upload path.
				photo11.loadUrl("https://www.profiles.example/upload/" + photo);
				Log.d("question" ,profile);
				Log.d("question" ,gender);
				Log.d("question" ,marital);
				Log.d("question" ,photo);

				// The plain text set a few lines above is replaced here in both branches.
				if (about.length() > 150) {

					// 1. shorten the text
					final String shortText = about.substring(0, 150) + "...";
					// The full text is kept in a final local so the click handlers can rebuild the
					// expanded view.
					final String fulltext = about;

					// 3. create a spannable
					final SpannableString ss = new SpannableString(shortText + "View More");

					// 4. add a click handler to the "View More" part
					ClickableSpan clickableSpan = new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							// on click show the full text followed by a "Show Less" link
							SpannableString full = new SpannableString(fulltext + "Show Less");

							// This span restores ss, the same collapsed spannable built once
							// below. Because of that, "View More" and "Show Less" can alternate
							// any number of times without rebuilding the short text.
							ClickableSpan clickableSpan = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									// on click here set the shortened text again

									about11.setText(ss);
									// LinkMovementMethod has to be set again after each setText,
									// or the spans would not receive taps.
									about11.setMovementMethod(LinkMovementMethod.getInstance());
								}
							};
							// The span starts at fulltext.length(), so it covers only the appended
							// "Show Less".
							full.setSpan(clickableSpan, fulltext.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							full.setSpan(new ForegroundColorSpan(Color.RED), fulltext.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// set the text to the textview
							about11.setText(full);
							// resolve clickable span
							about11.setMovementMethod(LinkMovementMethod.getInstance());
						}
					};
					// Index 153 is 150 kept characters plus "...", so the span covers exactly
					// "View More". For example, a 200-character text gives ss of length 162 and a
					// span over 153 to 162.
					ss.setSpan(clickableSpan, 153, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(Color.RED), 153, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					// 5. set the text
					about11.setText(ss);

					// 6. resolve the clickable span
					about11.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					// Text of 150 characters or fewer is shown whole, with no link.
					about11.setText(about);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendmess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button hides itself while the dialog is open, to block repeated taps. It
				// comes back only through Cancel or a cancel of the dialog.
				sendmess.setVisibility(View.INVISIBLE);
				AlertDialog.Builder builder = new AlertDialog.Builder(Accepted_Show_Me.this);
				builder.setMessage("I Declared that I will use respectful language in the message otherwise My Account will be Suspended");
				builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent in=new Intent(getApplicationContext(),AcceptedMessage.class);
						startActivity(in);
						// Finishing removes this profile from the back stack once messaging
						// starts.
						finish();
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						sendmess.setVisibility(View.VISIBLE);
					}
				});
				// The Cancel button dismisses the dialog without cancelling it, so this listener
				// covers Back or a touch outside the dialog. Without it, the button would stay
				// hidden.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						sendmess.setVisibility(View.VISIBLE);
					}
				});
				builder.create().show();
			}
		});
		// Each tap builds a new dialog and a new WebView for the same photo value that was last
		// parsed.
		fullimage = findViewById(R.id.imageView34);
		fullimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Dialog builder = new Dialog(Accepted_Show_Me.this);
				// The title feature must be requested before any content is added to the dialog.
				builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
				builder.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {

					}
				});
				// The WebView takes the same settings as the inline photo view.
				WebView wb = new WebView(Accepted_Show_Me.this);
				wb.getSettings().setLoadsImagesAutomatically(true);
				wb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				wb.setInitialScale(1);
				wb.getSettings().setJavaScriptEnabled(true);
				wb.getSettings().setLoadWithOverviewMode(true);
				wb.getSettings().setUseWideViewPort(true);
				wb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				wb.setScrollbarFadingEnabled(false);
				wb.getSettings().setDomStorageEnabled(true);
				wb.getSettings().setSaveFormData(true);
				wb.getSettings().setAllowContentAccess(true);
				wb.getSettings().setAllowFileAccess(false);
				wb.getSettings().setAllowFileAccessFromFileURLs(false);
				wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
				wb.getSettings().setSupportZoom(true);
				wb.setWebViewClient(new WebViewClient());
				wb.setClickable(true);
				wb.setWebChromeClient(new WebChromeClient());
				wb.loadUrl("https://www.profiles.example/upload/" + photo);
				// MATCH_PARENT on both axes makes the image fill the dialog window, which has a
				// transparent background.
				builder.addContentView(wb, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				builder.show();
			}
		});
	}
	ImageView fullimage;

	/**
	 * Back starts Accepted and finishes this activity instead of popping the stack. The toolbar's
	 * up arrow calls this too, so both lead to Accepted.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Accepted.class);
        startActivity(intent);
		finish();
	}

	ArrayAdapter<String> adapter;
	ListView lv,lvDetail;
	Button lock,send11;
	int jjs;
	/**
	 * usernames has a fixed capacity of 3000 entries, indexed by record position.
	 */
	String[] usernames = new String[3000];
	InputStream is = null;
	String Line = null;
	String result = null;
	Context context = this;
	String[] data;
	public String username;
	public  String  first;
	public  String  last;
	public String profile;
	public String gender;
	/**
	 * fullname is static, so other classes can read it after this activity finishes.
	 */
	static String fullname;
	public String dob;
	public String birth;
	public String body;
	public String religion;
	public String marital;
	public String community;
	public String subcommunity;
	public String living;
	public String photo;
	public String mother;
	public String country;
	public String state22;
	public String height;
	public String diet;
	public String smoke;
	public String sunsign;
	public String disability;
	public String income;
	public String occupation;
	public String about;
	public String drink;
	TextView firstlast,profilefor,city,dob22,dob11,feet11,religion22,age11,about22,community22,religion11;
	TextView community11,subcommunity11,living11,education11,height11;
	TextView drink11;
	TextView body11,country11,disability11,gender11,mother11,state;
	WebView photo11;
	TextView smoke11,sunsign11,income11,occupation11,about11,diet11,marital11,skin11;
	ImageView sendmess;

	ArrayList myList = new ArrayList();
	/**
	 * getAge returns the number of full years from the given year, one-based month and day to
	 * today, as a string. The year difference is reduced by one when this year's birthday is still
	 * ahead. For example, a birth on day 15 of month 7, checked on day 10 of month 7 thirty years
	 * later, gives 30 and then 29.
	 */
	private String getAge(int year, int month, int day){
		Calendar birth = Calendar.getInstance();
		Calendar today = Calendar.getInstance();

		// Calendar months are zero-based
		birth.set(year, month - 1, day);

		// Only the year, month and day fields are compared, so the time of day that birth keeps
		// from getInstance does not matter.
		int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))){
			age--;
		}

		return Integer.toString(age);
	}
}
