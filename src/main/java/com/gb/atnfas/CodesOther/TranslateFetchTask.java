/*
 * Background task that downloads a small JSON text, returns its "api" value and stores its "api2"
 * value in GB.TranslateID2. Back on the UI thread it stores the result in GB.TranslateID and
 * starts a TranslateTask for the held language, text and context. Which of three files is fetched
 * depends on GB.GBWA().
 */
package com.gb.atnfas.CodesOther;

import android.content.Context;
import android.os.AsyncTask;

import com.gb.atnfas.GB;

import java.io.DataInputStream;
import java.net.URL;

import org.json.JSONObject;

public class TranslateFetchTask extends AsyncTask<String, String, String>   {	
	String lang;
	String text;
	Context context;
	int index;	
    public TranslateFetchTask(String lang,String text,Context context) {
		this.lang = lang;
		this.text = text;
		this.context = context;
	} 
	@Override 
	protected void onPreExecute() { 		 
	      super.onPreExecute(); 
	} 
	@Override 
	protected String doInBackground(String... args) {
		String siteData = "";  		
		try {
			DataInputStream dis;	
		    if (GB.GBWA().equals("BrisaRen"))	{
		    	dis = new DataInputStream(new URL("https://www.updates.example/wp-content/uploads/TranslationGBWA.txt").openStream());
		    } else if (GB.GBWA().equals("BrisaRen3")) {
		    	dis = new DataInputStream(new URL("https://www.updates.example/wp-content/uploads/TranslationGBWA3.txt").openStream());
		    } else {
		    	dis = new DataInputStream(new URL("https://www.updates.example/wp-content/uploads/TranslationGBWAPlus.txt").openStream());
		    }        
		    // Lines are joined with no separator between them. A network, read or parse failure,
		    // including a missing "api2", makes the result "?".
		    String line;
		    while ((line = dis.readLine()) != null) {			 
		    	siteData += line;
		    }
		    dis.close();
		    JSONObject obj = new JSONObject(siteData);
			siteData = obj.getString("api");		 
			GB.TranslateID2= obj.getString("api2");
		}
		catch(Exception e)
		{
			siteData = "?";
		}
		return siteData;
	} 
	@Override 
	protected void onPostExecute(String result) { 
		// A "?" result means the fetch failed, so no translation starts and both stored ids keep
		// their earlier values.
		if (!result.equals("?")) {
			 GB.TranslateID= result;
			 new TranslateTask(lang,text,context).execute();
		} 
		
	} 
}
