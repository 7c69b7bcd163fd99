package com.draradex.rrgf.bean.device;

import java.util.List;

/**
 * One section of an inverter's real-time readings: its type, title and grid cells.
 */
public class InverterRealTimeEntity {

    private int type;
    private String title;
    private List<InverterRealTimeGridEntity> gridEntities;

    public InverterRealTimeEntity(int type, String title, List<InverterRealTimeGridEntity> gridEntities) {
        this.type = type;
        this.title = title;
        this.gridEntities = gridEntities;
    }

    public String getTitle() {
        return title;
    }

    public List<InverterRealTimeGridEntity> getGridEntities() {
        return gridEntities;
    }

    /**
     * One cell: a reading's name and its value text (the three numbers and the flag and index
     * place the cell in the section's drawing; the grid lists cells in order).
     */
    public static class InverterRealTimeGridEntity {
        private int row;
        private int column;
        private int span;
        private String name;
        private String value;
        private boolean highlight;
        private int index;

        public InverterRealTimeGridEntity(int row, int column, int span, String name, String value, boolean highlight, int index) {
            this.row = row;
            this.column = column;
            this.span = span;
            this.name = name;
            this.value = value;
            this.highlight = highlight;
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
