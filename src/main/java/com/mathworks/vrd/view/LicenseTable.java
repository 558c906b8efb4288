/*
 * A single-selection JTable backed by a list of licenses. The list order is the row order. Its
 * model asks the format for headers, column count and cells. Changes to the rows go through
 * addLicense and removeLicense, which fire the matching model events.
 */
package com.mathworks.vrd.view;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.config.LicenseUIConfig;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * A table with a row a license, in the columns of its format.
 */
public class LicenseTable extends JTable {
    /**
     * Row i of the model is fLicenses.get(i); only addLicense and removeLicense change this list.
     */
    private final List<License> fLicenses = new ArrayList<License>();
    private final AbstractTableModel fModel;

    public LicenseTable(final DefaultLicenseTableFormat format, LicenseUIConfig config) {
        // The model keeps no copy: it reads fLicenses and the format on every call.
        fModel = new AbstractTableModel() {
            public int getRowCount() {
                return fLicenses.size();
            }

            public int getColumnCount() {
                return format.getColumnCount();
            }

            public String getColumnName(int column) {
                return format.getColumnName(column);
            }

            public Object getValueAt(int row, int column) {
                return format.getColumnValue(fLicenses.get(row), column);
            }
        };
        setModel(fModel);
        // With single selection, getSelectedRow names the one license that the Deactivate Now
        // action acts on.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void addLicense(License license, boolean select) {
        fLicenses.add(license);
        // The new license is always the last row; for example, the third add gets row 2.
        int row = fLicenses.size() - 1;
        // Fired after the list grows, so the JTable reads a row count that already includes the
        // new row.
        fModel.fireTableRowsInserted(row, row);
        if (select) {
            setRowSelectionInterval(row, row);
        }
    }

    public void removeLicense(License license) {
        // indexOf uses equals; ObservableLicense inherits Object's equals, so it is found only as
        // the same object. An unknown license is ignored, and only the first match is removed.
        int row = fLicenses.indexOf(license);
        if (row >= 0) {
            fLicenses.remove(row);
            // The event names the old row so the selection and repaint below it shift up.
            fModel.fireTableRowsDeleted(row, row);
        }
    }

    public boolean isEmpty() {
        return fLicenses.isEmpty();
    }

    /**
     * The selected row's license, or null when no row is selected.
     */
    public License getSelectedLicense() {
        int row = getSelectedRow();
        // No row sorter is set in this class, so the view row is used directly as a list index.
        return row < 0 ? null : fLicenses.get(row);
    }

    /**
     * Makes each column as wide as its widest header or cell.
     */
    public void autoSize() {
        // Measures only the rows present when it is called, so call it after the licenses are
        // added.
        for (int column = 0; column < getColumnCount(); column++) {
            TableColumn tableColumn = getColumnModel().getColumn(column);
            // Row -1 tells the header renderer it draws the header, and its preferred width is the
            // starting width.
            Component header = getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
                    this, tableColumn.getHeaderValue(), false, false, -1, column);
            int width = header.getPreferredSize().width;
            for (int row = 0; row < getRowCount(); row++) {
                // prepareRenderer fills the renderer with the cell's real value, so the measured
                // width fits that text.
                width = Math.max(width, prepareRenderer(getCellRenderer(row, column), row, column).getPreferredSize().width);
            }
            // Example: a widest cell of 80 with an intercell spacing width of 1 gives 80 + 2 + 10
            // = 92.
            tableColumn.setPreferredWidth(width + 2 * getIntercellSpacing().width + 10);
        }
    }
}
