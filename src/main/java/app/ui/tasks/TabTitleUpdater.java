/*
 * Writes a new title into the row of the tab table whose _id equals id, using the writable
 * database from the presenter's tab controller helper.
 */
package app.ui.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

public final class TabTitleUpdater implements Runnable {
    
    public TabTitleUpdater(final DownloadFromWebBrowserPresenter presenter, final long id, final String title) {
        super();
		this.presenter = presenter;
		this.id = id;
		this.title = title;
    }
    
    public final DownloadFromWebBrowserPresenter presenter;
    
    public final long id;
    
    public final String title;

	@Override
	public final void run() {
		SQLiteDatabase writableDatabase = presenter.tabController.tabTable.helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", title);
		// The id is bound as a string argument. If no row matches, update changes nothing and no
		// new row is inserted.
		writableDatabase.update("tab", contentValues, "_id = ? ", new String[] { String.valueOf(id) });
	}
}
