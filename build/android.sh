#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources from the project root:
# unpack the AARs that maven-dependency-plugin copied to target/aar, put their classes on the class
# paths, link src/main/res with their resources through Debian's aapt (R classes and the resource
# apk), point Robolectric at them, and make the stand-in server's TLS key and trust store.
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Unpack: the support library first, androidx after it (androidx's copies of shared classes win).
res_args=() packages=()
aars=$(ls "$T"/aar/*/*.aar)
for aar in $(grep /support- <<<"$aars") $(grep -v /support- <<<"$aars"); do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in
    monitor-*|espresso-*) dest="$T/test-classes" ;;
    *) dest="$T/classes" ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ "$dest" = "$T/classes" ] && [ "${name#support-}" = "$name" ]; then
    # aapt 10 does not read some newer resource syntax.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g; s#(<attr [^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.nicholas.a6hifi
PROPS

rm -rf "$T/aar"

# The stand-in server's certificate for the one https host, and a trust store holding it.
tls="$T/stub-tls"
if [ ! -f "$tls/trust.p12" ]; then
  mkdir -p "$tls"
  keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -dname CN=www.audiomall.example \
    -ext SAN=dns:www.audiomall.example,dns:www.audiostore.example,dns:www.audio-store.example -validity 3650 -storetype PKCS12 \
    -keystore "$tls/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias shop -keystore "$tls/server.p12" -storepass changeit -file "$tls/server.cer"
  keytool -importcert -noprompt -alias shop -file "$tls/server.cer" -storetype PKCS12 \
    -keystore "$tls/trust.p12" -storepass changeit
fi
