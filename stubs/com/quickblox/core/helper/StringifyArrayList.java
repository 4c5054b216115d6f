// Stand-in for the QuickBlox SDK (not served here): an in-process service, see QBUsers.
package com.quickblox.core.helper;

import java.util.ArrayList;

public class StringifyArrayList<T> extends ArrayList<T> {
}
