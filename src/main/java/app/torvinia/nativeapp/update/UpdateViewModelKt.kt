package app.torvinia.nativeapp.update
