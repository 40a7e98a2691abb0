/*
 * Room accessor for navigation_menus, which stores the menu tree flat, with each row pointing to
 * its parent through parentId. It reads all rows in id order, a single row, a node's direct
 * children or the roots. It writes by inserting or updating rows matched on id, and can clear the
 * expansion or selection flag on every row in one statement.
 */
package th.co.velravo.rest.client.navigation.data.model

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Dao
import androidx.lifecycle.LiveData

@Dao
interface NavigationMenuDao {

    /**
     * Room re-runs this query and emits a new list whenever the table changes, so observers see
     * inserts, updates and flag resets.
     */
    @Query("SELECT * from navigation_menus ORDER BY id ASC")
    fun getNavigationMenusLiveData() : LiveData<List<NavigationMenu>>

    @Query("SELECT * FROM navigation_menus ORDER BY id ASC")
    fun getNavigationMenus(): List<NavigationMenu>

    /**
     * The menu of this id (the menu tree is stored whole, so every id asked for is there).
     */
    @Query("SELECT * FROM navigation_menus WHERE id = :menuId")
    fun getNavigationMenu(menuId: Int): NavigationMenu

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(navigationMenus : List<NavigationMenu>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(navigationMenus: NavigationMenu)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(menus: List<NavigationMenu>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(menu: NavigationMenu)

    @Query("UPDATE navigation_menus SET isExpanded = 0")
    fun removeAllExpansion()

    @Query("UPDATE navigation_menus SET isSelected = 0")
    fun removeAllSelection()

    @Query("SELECT * FROM navigation_menus WHERE parentId = :parentId")
    fun getChildItem(parentId : Int): List<NavigationMenu>

    /**
     * Kept separate from getChildItem because parentId = NULL never matches in SQL; neither of
     * these two queries sorts its rows.
     */
    @Query("SELECT * FROM navigation_menus WHERE parentId IS NULL")
    fun getParentItem(): List<NavigationMenu>
}
