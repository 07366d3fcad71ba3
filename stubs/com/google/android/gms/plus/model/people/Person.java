/* Stand-in for Google+'s Person: a player's name, id, picture and profile page. */
package com.google.android.gms.plus.model.people;

public class Person {
    private final String displayName;
    private final String id;

    public Person(String displayName, String id) {
        this.displayName = displayName;
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        // Builds the picture link from the id, where Google+ returns the link that its server
        // gives.
        return new Image("https://plus.google.com/" + id + "/photo");
    }

    public String getUrl() {
        return "https://plus.google.com/" + id;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
