/*
 * Keeps a "shared" folder under the app's internal files and puts content Uris for its files on
 * intents. _initialize must run first: it creates the folder and stores the path that _attachfile
 * resolves names against.
 */
package b4a.zephyr;

import anywheresoftware.b4a.BA;

/**
 * Class module: a folder "shared" in the app's internal files whose files other apps read through
 * the app's provider (authority b4a.zephyr.provider).
 */
public class fileprovider {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _destdir = "";
public String  _initialize(BA _ba) throws Exception{
ba = _ba;
java.io.File _shared = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
_shared.mkdirs();
_destdir = _shared.getPath();
return "";
}
/**
 * Sets the intent's data to the content Uri of the shared file and lets the receiving app read it.
 */
public String  _attachfile(anywheresoftware.b4a.objects.IntentWrapper _in,String _filename) throws Exception{
// The authority is built from the package name, so it must match the provider declared for it;
// getUriForFile throws IllegalArgumentException for a file outside the paths that provider shares.
android.net.Uri _uri = androidx.core.content.FileProvider.getUriForFile(BA.applicationContext,BA.applicationContext.getPackageName()+".provider",new java.io.File(_destdir,_filename));
_in.getObject().setData(_uri);
_in.getObject().addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
}
