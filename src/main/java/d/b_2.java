/*
 * Permission-request contract that turns an array of permission names into a map from each name to
 * whether it was granted. getSynchronousResult checks current grants first and skips the request
 * when nothing is asked or everything is already granted. Otherwise createIntent carries the names
 * out, and parseResult reads the names and grant codes back from the returned intent.
 */
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 extends ActivityResultContract<String[],Map<String,Boolean>>{
  @Override
            public final Intent createIntent(Context context,String[] input){
    String[]permissions=(String[])input;
    // These action and extra names are the ones the AndroidX activity result framework uses for
    // permission requests.
    return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS",permissions);
  }

  @Override
            public final ActivityResultContract.SynchronousResult<Map<String,Boolean>> getSynchronousResult(Context context,String[] input){
    String[]permissions=(String[])input;
    if(permissions!=null&&permissions.length!=0){
      ArrayMap<String,Boolean> grantResults=new ArrayMap<>();
      boolean allGranted=true;
      for(String permission:permissions){
        // 0 is PERMISSION_GRANTED.
        boolean granted=ContextCompat.checkSelfPermission(context,permission)==0;
        grantResults.put(permission,Boolean.valueOf(granted));
        if(!granted)
          allGranted=false;
      }
      // only a full grant can be answered without asking
      if(allGranted)
        return new ActivityResultContract.SynchronousResult<>(grantResults);
      else
        return null;
    }
    // Null or empty input is answered at once with an empty map, so no request is launched.
    return new ActivityResultContract.SynchronousResult<>((Map)Collections.emptyMap());
  }

  @Override
  public final Map<String,Boolean> parseResult(int resultCode,Intent intent){
    Map result;
    // -1 is RESULT_OK; any other code, or a missing intent or array, yields an empty map rather
    // than null.
    if(resultCode!=-1)
      result=Collections.emptyMap();
    else{
      if(intent==null)
        result=Collections.emptyMap();
      else{
        int index=0;
        String[]permissions=intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[]grantResults=intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if(grantResults!=null&&permissions!=null){
          HashMap granted=new HashMap();
          int count=permissions.length;
          while(true){
            if(index<count){
              String permission=permissions[index];
              boolean isGranted;
              // Codes pair with names by index, so a name listed twice keeps its last code.
              if(grantResults[index]==0)
                isGranted=true;
              else
                isGranted=false;
              granted.put(permission,Boolean.valueOf(isGranted));
              ++index;
              continue;
            }
            break;
          }
          result=granted;
        }
        else
          result=Collections.emptyMap();
      }
    }
    return result;
  }

}
