#!/usr/bin/env bash
# Run by Maven in generate-sources (argument: the stubs' key store password). Unpacks the AARs
# that maven-dependency-plugin copied into target/aar, puts their classes on the class paths,
# makes R with Debian's aapt, writes Robolectric's resource config and, once, the TLS
# certificate that the stubs' server (stubs/server) shows for the host names in stubs/hosts.
set -euo pipefail
t=$PWD/target
pass=$1
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
# aapt lets the earlier -S win: material, then appcompat, then the rest.
for aar in "$t"/aar/main/*material*.aar "$t"/aar/main/*appcompat*.aar "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    dir=$t/aar/x/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    out=$t/classes
    [[ $aar == "$t/aar/test/"* ]] && out=$t/test-classes
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null
    done
    if [ "$out" = "$t/classes" ] && [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=app.dallevik.compraln
CONFIG
if [ ! -f "$t/stubs-trust.p12" ]; then
    san=$(awk '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) printf "%sdns:%s", (i > 2 ? "," : ""), $i }' stubs/hosts)
    keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs \
        -ext "SAN=$san" -keystore "$t/stubs-key.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
    keytool -exportcert -alias stubs -keystore "$t/stubs-key.p12" -storepass "$pass" -file "$t/stubs.crt"
    keytool -importcert -noprompt -alias stubs -file "$t/stubs.crt" -keystore "$t/stubs-trust.p12" \
        -storetype PKCS12 -storepass "$pass"
fi
