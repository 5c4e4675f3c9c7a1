/*
 * Static helpers format the current time, hash a string into Base64 text, show a one-button alert
 * and test whether a package is installed. The instance path starts at onDownloadStart, which
 * guesses a file name and hands it with the URL to an AsyncTask. That task downloads over HTTP GET
 * into the public Downloads directory under a name no existing file uses, deleting the file if
 * anything fails.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utility {
	
	public static abstract class AsyncCallback
	{
		public void OnReceive(String result) { };
		public void OnError(String message) { };
	}
	
	public static String getyyyyMMddHHmmss()
	{
		SimpleDateFormat dateformat = new SimpleDateFormat( ""	);
		return dateformat.format(new Date());
	}
	
	/**
	 * Digest bytes become two-digit lowercase hex, for example byte 0x0A gives "a" padded to "0a",
	 * and that hex text is then Base64-encoded with DEFAULT flags, which wrap lines and end with a
	 * newline. If the algorithm lookup throws, the initial value is returned.
	 */
	public static String encrypt(String str)
	{
		String encrypt =  "";
		try {
			MessageDigest md = MessageDigest.getInstance( "" );
			md.reset();
			md.update(str.getBytes());
			byte[] digest = md.digest();
			StringBuffer sb = new StringBuffer();
			  for(int i=0; i < digest.length ; i++) {
				    String hex = Integer.toHexString(digest[i] & 0xFF);

				    if (hex.length() == 1) {
				      hex = "0" + hex;
				    }
				 
				    sb.append(hex);
				}
			  encrypt = sb.toString();
			  byte[] byteValue = Base64.encode(encrypt.getBytes(), Base64.DEFAULT);
			  encrypt = new String(byteValue); 
		}catch (NoSuchAlgorithmException e) {
		}
		return encrypt;
	}
	
	public static void showAlertDialog(String title,String message, Context context)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(message);
		alert.setPositiveButton(android.R.string.ok, null);
		alert.setTitle(title);
		alert.show(); 
	}
	
	
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
	      PackageManager pm = context.getPackageManager();
	
	      try {
		 pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
		 return true;
	      } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
		 return false;
	      }
	}
	 
    /**
     * Any exception from guessing the name or starting the task is swallowed, so the caller gets
     * no signal.
     */
    public void onDownloadStart(String address, String contentDisposition, String mimetype)
    {
        try
        {
            final String fileName = URLUtil.guessFileName(address, contentDisposition, mimetype);
            downloadFileAsync(address, fileName  );

    		
        }
        catch (Exception ex)
        {

        }
    }
    
    private void downloadFileAsync(String downloadURL, String fileName)
    {

    	// Step 1. execute Async task 
    	 final AsyncTask<String,Void,String> task = new AsyncTask<String,Void,String>() {

         	// Step 2. before async execute 
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			// Step 3. execute background
			@Override
			protected String doInBackground(final String... params) {
                HttpURLConnection connection = null;
                File file = null;
                try {
                    URL url = new URL(params[0]); 
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.connect();
                    connection.getContentLength();
                    String downloadDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
                    String fileName = params[1];
                    int count = 0;
                    // append "(n)" to the name until no file with that name exists
                    while(new File(downloadDir, fileName ).exists() == true)
                	{
                		// The first pass only bumps count, so the bare name is tried once before
                		// numbering; if "a.pdf" exists the next candidate is "a(1).pdf", then
                		// "a(2).pdf", and so on.
                		if(count > 0)
                		{
                			// With an empty guessed name, the last segment of the URL path
                			// supplies the base name and extension.
                			if(params[1].length() > 0)
                			{
                				String noExtFileName = params[1].substring(0, params[1].lastIndexOf(".") );
                				// Replacing the base name with nothing leaves the extension, such
                				// as ".pdf", to append after the number.
                				fileName = noExtFileName + "(" + count +")" + params[1].replace(noExtFileName,  "");
                			}
                			else
                			{
                				String filename = params[0].substring(params[0].lastIndexOf('/')+1);
                				String noExtFileName = filename.substring(0, filename.lastIndexOf("."));
                				fileName = noExtFileName + "(" + count + ")"+ filename.replace(noExtFileName,  "");
                			}
                		}
                		count++;
                	}
                	file = new File(downloadDir, fileName );
                    // Try-with-resources closes both streams even when the copy throws, before the
                    // catch below deletes the file.
                    try (FileOutputStream out = new FileOutputStream(file, true);
                         InputStream in = connection.getInputStream()) {

                        byte[] buffer = new byte[1024];
                        int read = 0;

                        while ((read = in.read(buffer)) != -1)
                        {
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }
                }
                catch (Exception e) {
                    // a failed download leaves no partial file and reports no name
                    e.printStackTrace();
                    if (file != null) file.delete();
                    return null;
                }
                finally {
                    // Runs on success and failure alike, so the connection is always released.
                    if (connection != null) connection.disconnect();
                }
				return params[1];
			}
			
			@Override
			protected void onPostExecute(String output) {

			}
		};   	
		// The URL and name arrive in doInBackground as params[0] and params[1], in that order.
		task.execute(downloadURL, fileName);
    }
}
