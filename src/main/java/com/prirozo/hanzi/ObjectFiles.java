/*
 * Reads and writes one Java-serialized object per file in the app's private files directory. Both
 * methods catch every exception and only print the stack trace. A caller learns of a failed load
 * only through a null return, and saveObject gives no signal at all.
 */
package com.prirozo.hanzi;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFiles {
    /**
     * filePath must be a bare file name: openFileInput rejects names containing a path separator.
     * That error, a missing file, or a class that cannot be resolved all land in the catch and
     * return null. The result is uncast, so callers cast it to the type that was saved.
     */
    public static Object loadObject(Context context, String filePath) {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(filePath);

            ois = new ObjectInputStream(fis);

            object = ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return object;
    }

    /**
     * MODE_PRIVATE replaces any existing file of that name. The object and everything it
     * references must be Serializable, otherwise writeObject throws and the error is only printed.
     */
    public static void saveObject(Context context, String filePath, Object object) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = context.openFileOutput(filePath, Context.MODE_PRIVATE);

            oos = new ObjectOutputStream(fos);

            oos.writeObject(object);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

}
