/*
 * Reaches Unity's UnityPlayer class through reflection, caching its static UnitySendMessage method
 * and currentActivity field in a single instance that Init creates. The static UnitySendMessage
 * and getUnityActivity forward to that instance, so Init must be called first; until then they log
 * an error and do nothing or return null. When a reflective lookup fails, the matching field stays
 * null and later calls log instead of throwing. AndroidLaunchActivity is separate: it starts an
 * activity of the app's own package by its class name.
 */
package fr.fentefen.UnityTools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityBrigde {
    private Class<?> _unityPlayerClass;
    private Method _unitySendMessageMethod;
    /**
     * Filled on the first successful read of currentActivity and returned from then on without
     * reading the field again.
     */
    private Activity _unityActivity;
    private Field _unityGetActivityField;
    static private UnityBrigde Instance;

    private UnityBrigde()
    {
        //-- UnityPlayer.currentActivity から Activity を取得 --
        try {
            // Any failure here is logged and swallowed, leaving the remaining reflective fields
            // null for the later null checks.
            _unityPlayerClass        = Class.forName("com.unity3d.player.UnityPlayer");
            _unitySendMessageMethod  = _unityPlayerClass.getMethod("UnitySendMessage", new Class[]{String.class, String.class, String.class});
            _unityGetActivityField   = _unityPlayerClass.getField("currentActivity");
            Log.i(Globals.TAG_LOG, "UnityBrigde is ready");
        } catch (ClassNotFoundException cnfe) {
            Log.i(Globals.TAG_LOG, "could not find UnityPlayer class: " + cnfe.getMessage());
        } catch (Exception e) {
            Log.i(Globals.TAG_LOG, "unkown exception occurred locating getActivity(): " + e.getMessage());
        }
    }
    // -- AndroidLaunchActivity : Launch an Android Activity from an intent named Activity Name. --
    public static void AndroidLaunchActivity(String name)
    {
        // An empty extra tells the two-argument form to add no extra.
        AndroidLaunchActivity(name, "");
    }
    // -- AndroidLaunchActivity : Launch an Android Activity from an intent named Activity Name --
    // -- AndroidLaunchActivity : with parameters "extra".                                      --
    public static void AndroidLaunchActivity(String name, String extra)
    {
        try
        {
            // The class name is the application package plus the given name, so package
            // "fr.fentefen.tdf2015" with "MainActivity" resolves
            // "fr.fentefen.tdf2015.MainActivity"; an unknown name throws ClassNotFoundException,
            // which is logged below.
            Intent intent = new Intent(FentefenApplication.getAppContext(), Class.forName(FentefenApplication.getAppContext().getPackageName() + "." + name));

            // The extra is stored under the key "KEY" whenever it is not exactly "".
            if(!"".equals(extra))
            {
                intent.putExtra("KEY", extra);
            }
            // Starting from the application context rather than an activity requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FentefenApplication.getAppContext().startActivity(intent);
        }
        catch(Exception e)
        {
            Log.e(Globals.TAG_LOG, "AndroidLaunchActivity : try to launch activity " + name );
            e.printStackTrace();
        }
    }

    public static void Init()
    {
        // Each call builds a fresh instance, repeating the lookups and clearing the cached
        // activity.
        Instance = new UnityBrigde();
    }

    public static void UnitySendMessage(String gameObject,String functionName, String functionParameter)
    {
        if(Instance != null) {
            Instance._UnitySendMessage(gameObject,functionName,functionParameter);
            Log.d(Globals.TAG_LOG, "UnityBrigde has send msg to Unity");
        }
        else
            Log.e(Globals.TAG_LOG, "UnityBrigde has null pointer instance");
    }

    //This function is used to send messages to Unity from Android.
    //It is important that Init() was called before using this function.
    private void _UnitySendMessage(String gameObject,String functionName, String functionParameter)
    {

        if(_unitySendMessageMethod != null)
        {
            try {
                // The receiver is null because UnitySendMessage is invoked as a static method of
                // UnityPlayer.
                _unitySendMessageMethod.invoke(null, gameObject,functionName,functionParameter);
                Log.i(Globals.TAG_LOG, "GameObject : " + gameObject + " FunctionName : " + functionName + " FunctionParameter : " + functionParameter);
            } catch (IllegalArgumentException iae) {
                Log.e(Globals.TAG_LOG, "could not find UnitySendMessage method: " + iae.getMessage());
            } catch (IllegalAccessException iae) {
                Log.e(Globals.TAG_LOG, "could not find UnitySendMessage method: " + iae.getMessage());
            } catch (InvocationTargetException ite) {
                Log.e(Globals.TAG_LOG, "could not find UnitySendMessage method: " + ite.getMessage());
            }
        }
        else
        {
            Log.e(Globals.TAG_LOG, "UnitySendMessage: " + gameObject + ", " + functionName + ", " + functionParameter);
        }
    }

    private Activity _getUnityActivity()
    {
        Activity retour = null;

        // Once cached, the same activity is returned on every later call; a null read caches
        // nothing, so the field is read again next time.
        if(_unityActivity != null)
        {
            retour = _unityActivity;
        }
        else if (_unityGetActivityField != null)
        {
            try
            {
                _unityActivity = (Activity)_unityGetActivityField.get(null);
                retour = _unityActivity;
            }
            catch (IllegalArgumentException iae)
            {
                Log.e(Globals.TAG_LOG, "could not find Unity _unityGetActivityField method: " + iae.getMessage());
            }
            catch (IllegalAccessException iae)
            {
                Log.e(Globals.TAG_LOG, "could not find Unity _unityGetActivityField method: " + iae.getMessage());
            }
        }
        else
        {
            Log.e(Globals.TAG_LOG, "_unityGetActivityField");
        }

        return retour;
    }

    public static Activity getUnityActivity()
    {
        Activity retour = null;

        if(Instance != null)
        {
            Log.d(Globals.TAG_LOG, "UnityBrigde has send msg to Unity");
            retour = Instance._getUnityActivity();
        }
        else
            Log.e(Globals.TAG_LOG, "UnityBrigde has null pointer instance");

        return retour;
    }
}
