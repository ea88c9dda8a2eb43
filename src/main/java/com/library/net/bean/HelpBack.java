/*
 * A help-centre section with its questions and answers.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class HelpBack implements Serializable {
    public int id;
    public String name;
    public List<HelpListDTO> helpList;

    public static class HelpListDTO implements Serializable {
        public int id;
        public String name;
        public String content;
        /** 0 folded, 1 unfolded in the help list; the app toggles it, the server sends 0. */
        public int status;
    }
}
